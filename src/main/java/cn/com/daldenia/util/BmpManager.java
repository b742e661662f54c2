package cn.com.daldenia.util;

/**
 * The bitmap cache (bitmap缓存器) the picture push screen holds; nothing is cached in it.
 */
public class BmpManager {
}
