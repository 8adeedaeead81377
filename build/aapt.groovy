// Run by gmavenplus at generate-sources (see pom.xml).
// 1. Unpacks every AAR dependency into target/aar/ and repoints its artifact at classes.jar (typed as a jar),
//    so kotlinc, javac and surefire see it; libs/*.jar inside an AAR join the class paths as extra artifacts.
// 2. Copies each AAR's res/ into target/aar-res/, rewritten so that Debian's aapt (v1, framework API 29) links it.
// 3. Runs aapt over the app's res/ and the AARs' res/: R.java for the app packages go to
//    target/generated-sources/r (a compile source root), the linked resources to target/resources.ap_; each AAR
//    package gets an R there with the symbols of its R.txt, numbered as in the app's R.
// 4. Writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def props = project.properties + session.userProperties
def target = new File(project.build.directory)
def script = new File(project.basedir, 'build/aapt.groovy')
def framework = props['android.framework']
def manifest = new File(props['android.manifest'])
def appRes = new File(props['android.res'])
def assets = new File(props['android.assets'])

def run = { List cmd ->
    def out = new StringBuilder(), err = new StringBuilder()
    def p = cmd.execute()
    p.consumeProcessOutput(out, err)
    if (p.waitFor() != 0) throw new RuntimeException("${cmd[0]} failed:\n$out\n$err")
    out.toString()
}

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def f = new File(dir, e.name)
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}

// attrs that the framework (API 29) defines
def attrsFile = new File(target, 'framework-attrs.txt')
if (!attrsFile.exists()) {
    target.mkdirs()
    attrsFile.text = (run(['aapt', 'dump', 'resources', framework]) =~ /spec resource 0x\w+ android:attr\/(\w+)/)
            .collect { it[1] }.join('\n')
}
def frameworkAttrs = attrsFile.readLines() as Set

def rewriteValues = { String xml ->
    xml = xml.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    xml = xml.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    xml = xml.replaceAll(/<attr ([^>]*?)name="android:(\w+)"/) { all, pre, n ->
        frameworkAttrs.contains(n) ? all : "<attr ${pre}name=\"android_${n}\""
    }
    xml = xml.replaceAll(/<attr name="(android_\w+)"\s*\/>/, '<attr name="$1" format="reference|string|integer|boolean|color|float|dimension|fraction"/>')
    xml = xml.replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)/, '$1$2')
    xml = xml.replaceAll(/(<attr [^>]*?name="android:[^"]*")\s+format="[^"]*"/, '$1')
    xml = xml.replaceAll(/<dimen name="([^"]+)">([-\d.]+%p?)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
    xml
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'

def aarRoot = new File(target, 'aar'), resRoot = new File(target, 'aar-res')
def extra = [], resDirs = [], aarSymbols = [:]
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def name = "${a.groupId}-${a.artifactId}"
    def dir = new File(aarRoot, name), res = new File(resRoot, name)
    def stamp = new File(dir, '.unpacked')
    def fresh = stamp.exists() && stamp.lastModified() >= a.file.lastModified() && stamp.lastModified() >= script.lastModified()
    if (!fresh) {
        dir.deleteDir(); res.deleteDir()
        unzip(a.file, dir)
        def src = new File(dir, 'res')
        if (src.directory) {
            def macros = [:]
            src.eachFileRecurse { f ->
                if (f.file && f.parentFile.name.startsWith('values'))
                    (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
            }
            def expand = { String t ->
                for (int i = 0; i < 5 && t.contains('@macro/'); i++)
                    t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
                t
            }
            src.eachDir { d ->
                def v = (d.name =~ /-v(\d+)/)
                if (v.find() && (v.group(1) as int) > 29) return
                def outDir = new File(res, d.name)
                outDir.mkdirs()
                d.eachFile { f ->
                    def o = new File(outDir, f.name)
                    if (!f.name.endsWith('.xml')) { o.bytes = f.bytes; return }
                    def t = expand(f.getText('UTF-8'))
                    if (d.name.startsWith('values')) {
                        t = rewriteValues(t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, ''))
                    } else {
                        t = t.replace('"@id/', '"@+id/')
                    }
                    o.setText(t, 'UTF-8')
                }
            }
        }
        stamp.text = a.version
    }
    if (res.list()) resDirs << res
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.size() > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        rtxt.eachLine { l -> if (l.trim()) (aarSymbols[pkg] = aarSymbols[pkg] ?: new LinkedHashSet()) << l.split(' ')[1..2].join(' ') }
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + (j.name - '.jar'), a.version, a.scope, 'jar', null, jarHandler)
        x.file = j
        x.resolved = true
        extra << x
    }
}
project.resolvedArtifacts = new LinkedHashSet(project.artifacts + extra)   // each later mojo filters these again

def stubs = new File(props['stubs.dir'])
if (stubs.directory) project.addCompileSourceRoot(stubs.path)

// aapt: R for the app packages, linked resources for Robolectric
def gen = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
gen.deleteDir(); gen.mkdirs()
def customPackage = props['android.custom.package']
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-I', framework,
           '-J', gen.path, '-F', apk.path, '--custom-package', customPackage,
           '--extra-packages', props['android.extra.packages'], '-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.directory) cmd += ['-A', assets.path]
run(cmd)
project.addCompileSourceRoot(gen.path)

// each AAR package's R: the symbols of its R.txt, with the numbers aapt gave them in the app's R
def fields = [:]
def appR = new File(gen, customPackage.replace('.', '/') + '/R.java').text.replaceAll(/(?s)\/\*.*?\*\//, '')
(appR =~ /(?s)public static final class (\w+) \{(.*?)\n    \}/).each { m ->
    (m[2] =~ /(?s)public static final (int(?:\[\])?) (\w+)\s*=\s*(.*?);/).each { f ->
        fields["${m[1]} ${f[2]}"] = "        public static final ${f[1]} ${f[2]}=${f[3].replaceAll(/\s+/, ' ')};"
    }
}
aarSymbols.each { pkg, symbols ->
    if (pkg == customPackage || props['android.extra.packages'].split(':').contains(pkg)) return
    def out = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    symbols.findAll { fields[it] }.groupBy { it.split(' ')[0] }.each { type, names ->
        out << "    public static final class $type {\n"
        names.each { out << fields[it] << '\n' }
        out << '    }\n'
    }
    def f = new File(gen, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = out << '}\n'
}

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
def p = new Properties()
p['android_merged_manifest'] = manifest.absolutePath
p['android_resource_apk'] = apk.absolutePath
p['android_merged_assets'] = assets.absolutePath
p['android_custom_package'] = props['android.custom.package']
config.withWriter { p.store(it, null) }
