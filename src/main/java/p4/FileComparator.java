/*
 * Orders files by lastModified, newest first. The arguments are swapped in Long.compare, so a
 * later timestamp sorts earlier.
 */
package p4;

import java.io.File;
import java.util.Comparator;

/**
 * Newest file first.
 */
public class FileComparator implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
