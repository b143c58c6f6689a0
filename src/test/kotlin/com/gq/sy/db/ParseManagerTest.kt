package com.gq.sy.db

import android.app.Application
import androidx.room.Room
import com.gq.sy.bean.ParseBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The database needs no more of the app than its context.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParseManagerTest {
    private val record = ParseBean(
        "r1", "https://img.example/c.jpg", listOf("https://img.example/1.jpg", "https://img.example/2.jpg"),
        "https://video.example/v.mp4", "标题", "https://share.example/s/1", 200L,
    )

    @Test
    fun legacyRecordIsListedNewestFirstAndSurvivesReopening() = runBlocking {
        ParseManager.insert(ParseBean("r0", null, null, null, "旧", "https://share.example/s/0", 100L))
        ParseManager.insert(record)
        assertEquals(listOf("r1", "r0"), ParseManager.getAllData().map { it.id }.filter { it == "r0" || it == "r1" })

        // A second database on the same file reads what the app's instance wrote (the instance is
        // kept for the whole run, so its file is asked for).
        val file = AppDatabase.instance.openHelper.writableDatabase.path!!
        val reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ParseDb::class.java, file).build()
        assertEquals(record, reopened.parseDao().getById("r1"))
        reopened.close()
    }

    @Test
    fun deletingASourceRemovesOnlyItsProcessedRecord() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ParseDb::class.java).build()
        val dao = db.parseDao()
        for (id in listOf("wm_5", "wm_55", "wm_img_5", "5")) dao.insert(record.copy(id = id))
        dao.deleteWmProcessedByWmSourceId(5L)
        assertEquals(setOf("wm_55", "wm_img_5", "5"), dao.getAll().map { it.id }.toSet())
        db.close()
    }
}
