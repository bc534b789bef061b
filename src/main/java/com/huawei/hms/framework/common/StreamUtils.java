/*
 * Small adapters that turn iterators and spliterator suppliers into sequential streams, open zip
 * files with an explicit charset, and compare a LocaleList with another object.
 */
package com.huawei.hms.framework.common;

import android.os.LocaleList;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import java.util.zip.ZipFile;

public abstract class StreamUtils {
    /**
     * The supplier is only invoked when the stream's terminal operation starts, so the source is
     * bound late.
     */
    public static Stream toStream(java.util.function.Supplier supplier) {
        // false gives a sequential stream.
        return StreamSupport.stream(supplier, Spliterator.ORDERED, false);
    }

    public static ZipFile openZipFile(File file, Charset charset) throws IOException {
        return new ZipFile(file, charset);
    }

    /**
     * Unknown size means a stream built on this cannot know its length in advance. ORDERED keeps
     * the iterator's order.
     */
    public static Spliterator toSpliterator(Iterator it) {
        return Spliterators.spliteratorUnknownSize(it, Spliterator.ORDERED);
    }

    /**
     * The charset decodes entry names and comments in the archive.
     */
    public static ZipFile openZipFile(String name, Charset charset) throws IOException {
        return new ZipFile(name, charset);
    }

    /**
     * Equality is tested on localeList, so a null localeList throws, while a null other just gives
     * false.
     */
    public static boolean equalsLocaleList(Object other, LocaleList localeList) {
        return localeList.equals(other);
    }
}
