/*
 * Thin suspend wrappers over ParseDao through the shared AppDatabase instance; insert discards the
 * new row id.
 */
package com.gq.sy.db

import com.gq.sy.bean.ParseBean

object ParseManager {
    /** All local records, newest first. */
    suspend fun getAllData(): List<ParseBean> = AppDatabase.instance.parseDao().getAll()

    suspend fun insert(bean: ParseBean) {
        AppDatabase.instance.parseDao().insert(bean)
    }
}
