// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (not the real back end): the in-memory records of the stand-in, loaded from its
 * plain data file. The file has sections "[kind]"; the first line of a section names the columns,
 * each further line is one record, fields separated by "|". Lines starting with "#" are comments.
 */
public final class Store {

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    public static Store load(String path) throws IOException {
        Store store = new Store();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String kind = null;
            String[] columns = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    kind = line.substring(1, line.length() - 1);
                    columns = null;
                    store.table(kind);
                } else if (columns == null) {
                    columns = line.split("\\|", -1);
                } else {
                    String[] values = line.split("\\|", -1);
                    Map<String, String> record = new LinkedHashMap<>();
                    for (int i = 0; i < columns.length; i++) {
                        record.put(columns[i].trim(), i < values.length ? values[i].trim() : "");
                    }
                    store.table(kind).add(record);
                }
            }
        }
        return store;
    }

    /** The records of a kind, live: callers add, change and remove records in it. */
    public synchronized List<Map<String, String>> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** A copy of the records of a kind, safe to go through while others change them. */
    public synchronized List<Map<String, String>> rows(String kind) {
        return new ArrayList<>(table(kind));
    }

    /** The first record of kind whose column equals value, or null. */
    public synchronized Map<String, String> find(String kind, String column, String value) {
        for (Map<String, String> record : table(kind)) {
            if (value != null && value.equals(record.get(column))) {
                return record;
            }
        }
        return null;
    }
}
