/*
 * Declares an empty class with no members, state or behaviour.
 */
package jp.co.valmera.appkit.ad.services

class AdServiceDefaults
