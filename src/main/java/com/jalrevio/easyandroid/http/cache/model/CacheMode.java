package com.jalrevio.easyandroid.http.cache.model;

/**
 * 缓存策略
 */
public enum CacheMode {
    /**
     * 先读缓存：缓存里有这个 key 就直接用它回答，没有才请求网络，并把成功的回答存入缓存
     */
    FIRSTCACHE
}
