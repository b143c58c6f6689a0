package com.gq.sy.db

import com.gq.sy.bean.ParseBean

/** The local history table; ParseDaoImpl is the hand-written Room implementation. */
interface ParseDao {
    suspend fun insert(bean: ParseBean): Long

    suspend fun delete(vararg beans: ParseBean)

    suspend fun update(vararg beans: ParseBean): Int

    suspend fun deleteAll()

    suspend fun getById(id: String): ParseBean?

    /** Newest first. */
    suspend fun getAll(): List<ParseBean>

    /** Deletes the local processed record "wm_<sourceId>" of a workspace source. */
    suspend fun deleteWmProcessedByWmSourceId(sourceId: Long)
}
