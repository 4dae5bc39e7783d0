package com.jalrevio.easyandroid.http.cache;

import android.content.Context;

import com.jalrevio.easyandroid.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.ByteString;

/**
 * 请求回答的缓存：内存里保留最近用过的若干条，同时写进应用缓存目录下的 ea_http_cache，进程重启后仍可读到
 */
public final class HttpCache {

    private static final int MAX_MEMORY_ENTRIES = 64;
    private static final String DIR_NAME = "ea_http_cache";

    /**
     * Access-ordered, so the least recently used entry is dropped first once the limit is reached.
     */
    private static final Map<String, String> MEMORY = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > MAX_MEMORY_ENTRIES;
        }
    };

    private HttpCache() {
    }

    /**
     * 读取缓存，内存没有时读磁盘；都没有返回 null
     */
    public static String get(String key) {
        synchronized (MEMORY) {
            String value = MEMORY.get(key);
            if (value != null) {
                return value;
            }
        }
        File file = getFile(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            String value = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            synchronized (MEMORY) {
                MEMORY.put(key, value);
            }
            return value;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 写入缓存。写磁盘失败时只留在内存里
     */
    public static void put(String key, String value) {
        synchronized (MEMORY) {
            MEMORY.put(key, value);
        }
        File file = getFile(key);
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try {
            // Written beside the target and renamed, so a reader never sees half a file.
            File tmp = new File(dir, file.getName() + ".tmp");
            Files.write(tmp.toPath(), value.getBytes(StandardCharsets.UTF_8));
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * The file name is the MD5 of the key, since keys may hold characters a file name cannot.
     */
    private static File getFile(String key) {
        Context context = BaseApplication.getContext();
        if (context == null || context.getCacheDir() == null) {
            return null;
        }
        return new File(new File(context.getCacheDir(), DIR_NAME), ByteString.encodeUtf8(key).md5().hex());
    }
}
