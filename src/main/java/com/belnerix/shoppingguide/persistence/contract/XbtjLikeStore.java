/*
 * Abstracts saving one like state; XbtjLikeStoreImpl implements it on SQLite.
 */
package com.belnerix.shoppingguide.persistence.contract;

import com.belnerix.shoppingguide.model.db.Xbtj_Like;

/**
 * 小编推荐点赞状态存储
 */
public interface XbtjLikeStore {

    void saveLike(Xbtj_Like like);
}
