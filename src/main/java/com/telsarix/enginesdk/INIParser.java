package com.telsarix.enginesdk;

import java.io.ByteArrayInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;

/**
 * Parses "[section]" / "key=value" text (';' and '#' start comments) from the first length
 * bytes of a file. Null when a key appears outside a section.
 */
class INIParser {

    HashMap<String, Properties> parse(String path, int length) throws IOException {
        byte[] data = new byte[length];
        try (FileInputStream in = new FileInputStream(path)) {
            int off = 0, n;
            while (off < length && (n = in.read(data, off, length - off)) > 0)
                off += n;
        }
        HashMap<String, Properties> result = new HashMap<>();
        Properties current = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith(";") || line.startsWith("#") || line.charAt(0) == 0)
                continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                current = new Properties();
                result.put(line.substring(1, line.length() - 1).trim(), current);
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0)
                continue;
            if (current == null)
                return null;
            current.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return result;
    }
}
