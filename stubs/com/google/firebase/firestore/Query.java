// Stand-in for Cloud Firestore's client: a query on one collection (>= filters, orders), answered from the stand-in's files.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each call returns a new query; the receiver is left as it was. get() does the file work at once
 * and completes the task there, so listeners added without an executor run on the main looper.
 */
public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    static final class Filter {
        final String field;
        final Object value;

        Filter(String field, Object value) {
            this.field = field;
            this.value = value;
        }
    }

    static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<Filter> filters;
    private final List<Order> orders;

    Query(FirebaseFirestore firestore, String collection, List<Filter> filters, List<Order> orders) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(field, value));
        return new Query(firestore, collection, more, orders);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction));
        return new Query(firestore, collection, filters, more);
    }

    /**
     * SERVER reads the collection's folder under stub.firestore.dir and writes the documents it
     * returns into the local cache; CACHE answers from that cache alone (empty until a server read
     * filled it). A server read without the property or its folder fails the task.
     */
    public Task<QuerySnapshot> get(Source source) {
        TaskCompletionSource<QuerySnapshot> completion = new TaskCompletionSource<>();
        try {
            List<QueryDocumentSnapshot> documents = source == Source.SERVER
                    ? firestore.readServer(collection)
                    : firestore.readCache(collection);
            List<QueryDocumentSnapshot> result = run(documents);
            if (source == Source.SERVER) {
                firestore.writeCache(collection, result);
            }
            completion.setResult(new QuerySnapshot(result));
        } catch (Exception e) {
            completion.setException(e);
        }
        return completion.getTask();
    }

    /**
     * Firestore's rules: a range filter keeps documents whose field holds a value of the same kind
     * that is not below the bound; an order keeps only documents that have its field; ties after
     * all orders go by document id, in the direction of the last order.
     */
    private List<QueryDocumentSnapshot> run(List<QueryDocumentSnapshot> documents) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents) {
            if (matches(document)) {
                result.add(document);
            }
        }
        final Direction idDirection = orders.isEmpty()
                ? Direction.ASCENDING
                : orders.get(orders.size() - 1).direction;
        Collections.sort(result, new Comparator<QueryDocumentSnapshot>() {
            @Override
            public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                for (Order order : orders) {
                    int c = compareValues(a.get(order.field), b.get(order.field));
                    if (c != 0) {
                        return order.direction == Direction.DESCENDING ? -c : c;
                    }
                }
                int c = a.getId().compareTo(b.getId());
                return idDirection == Direction.DESCENDING ? -c : c;
            }
        });
        return result;
    }

    private boolean matches(QueryDocumentSnapshot document) {
        for (Filter filter : filters) {
            Object value = document.get(filter.field);
            if (value == null || kind(value) != kind(filter.value) || compareValues(value, filter.value) < 0) {
                return false;
            }
        }
        for (Order order : orders) {
            if (!document.has(order.field)) {
                return false;
            }
        }
        return true;
    }

    /** Firestore orders kinds as null, booleans, numbers, strings, then lists and maps. */
    private static int kind(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof String) {
            return 3;
        } else if (value instanceof List) {
            return 4;
        } else {
            // Every other type, such as a Timestamp, counts as a map here, while Firestore ranks
            // timestamps between numbers and strings.
            return 5;
        }
    }

    /** Numbers compare numerically, strings lexically; lists and maps only by kind. */
    private static int compareValues(Object a, Object b) {
        int kindA = kind(a);
        int kindB = kind(b);
        if (kindA != kindB) {
            return Integer.compare(kindA, kindB);
        }
        switch (kindA) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return compareNumbers((Number) a, (Number) b);
            case 3:
                // Compares UTF-16 units, while Firestore orders by UTF-8 bytes; the two differ
                // only for characters outside the Basic Multilingual Plane set against those from
                // U+E000 up.
                return ((String) a).compareTo((String) b);
            // Two lists or two maps tie here, while Firestore compares them element by element.
            default:
                return 0;
        }
    }

    private static int compareNumbers(Number a, Number b) {
        boolean integral = (a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer);
        // Mixed Long and Double go through double, so longs beyond 2^53 can tie; NaN sorts above
        // all numbers here, while Firestore puts it first.
        return integral
                ? Long.compare(a.longValue(), b.longValue())
                : Double.compare(a.doubleValue(), b.doubleValue());
    }
}
