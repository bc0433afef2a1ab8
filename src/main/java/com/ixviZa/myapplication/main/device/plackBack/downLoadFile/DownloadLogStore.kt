/*
 * Persists a list of VideoTaskLog records as one Gson JSON string in a Preferences DataStore.
 * Every change reads the whole list, edits it in memory and writes all of it back. upsertTask and
 * removeTask do this under the shared mutex so their edits don't overwrite each other. Records are
 * matched by fileName.
 */
package com.ixviZa.myapplication.main.device.plackBack.downLoadFile

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.alibaba.fastjson2.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private val Context.dataStore by preferencesDataStore(name = "download_store")

// Serializes read-modify-write cycles on the stored task list
private val mutex = Mutex()

object DownloadLogStore {

    // Gson writes each stage by its constant name.
    enum class DownLoadState { DOWNLOADING, PREPARING_TRANSCODE, TRANSCODING, SAVING, DONE,ERROR,PAUSED }

    // Single key holding the entire task list.
    private val KEY_TASKS = stringPreferencesKey("tasks_json")
    private val gson = Gson()

    // Replaces the stored list in full without taking the mutex, so direct callers can race with
    // upsertTask and removeTask.
    suspend fun saveTasks(context: Context, list: List<VideoTaskLog>) {
        val json = gson.toJson(list)
        LogUtil.d("DownLoadStore", "saveTasks:  list: ${JSON.toJSONString(list)}")
        context.dataStore.edit { it[KEY_TASKS] = json }
    }

    suspend fun loadTasks(context: Context): List<VideoTaskLog> {
        // A missing key yields an empty list; first() reads the current snapshot only.
        val json = context.dataStore.data.first()[KEY_TASKS] ?: return emptyList()
        return try {
            gson.fromJson(json, object : TypeToken<List<VideoTaskLog>>() {}.type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun upsertTask(context: Context, log: VideoTaskLog) {
        mutex.withLock {
            val list = loadTasks(context).toMutableList()
            // Only the first record with the same fileName is replaced; e.g. stored [a, b] plus a
            // new b gives [a, new b], while c gives [a, b, c].
            val idx = list.indexOfFirst { it.fileName == log.fileName }
            if (idx >= 0) {
                list[idx] = log
                LogUtil.d("DownLoadStore", "upsertTask: update index:$idx  item: ${JSON.toJSONString(list[idx])}")

            } else {
                list.add(log)
                LogUtil.d("DownLoadStore", "upsertTask: add new item: ${JSON.toJSONString(log)}")
            }
            saveTasks(context, list)
        }

    }

    suspend fun removeTask(context: Context, fileName: String) {
        mutex.withLock {
            val list = loadTasks(context).toMutableList()
            val idx = list.indexOfFirst { it.fileName == fileName }
            // No match returns from removeTask without writing; withLock still releases the mutex.
            if (idx < 0) return
            list.removeAt(idx)
            saveTasks(context,list)
        }

    }

}
