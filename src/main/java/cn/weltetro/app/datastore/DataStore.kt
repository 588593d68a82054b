/*
 * Stores and reads typed settings (String, Boolean, Long) in one Preferences DataStore file named
 * "app_preferences". Writes are suspend functions that go through edit. Reads come as Flows mapped
 * from the store's data, emitting the caller's default while the key is absent. Blocking getters
 * take the first emission of those Flows. All calls reach the store through the application
 * context captured from GlobalVar.
 */
package cn.weltetro.app.datastore

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import cn.weltetro.app.GlobalVar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

object DataStore {

    /**
     * The delegate keeps one DataStore instance per process for this file name, and every call
     * here goes through applicationContext, so all of them share that instance.
     */
    private val Context.preferenceDataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> by preferencesDataStore(
        name = "app_preferences"
    )

    /**
     * Read once when the object first initializes, so GlobalVar.application must already be set by
     * then.
     */
    private val application: Application = GlobalVar.application

    suspend fun putString(key: String, value: String) {
        val prefKey = stringPreferencesKey(key)
        // edit applies the change as one transaction and suspends until it has been written.
        application.applicationContext.preferenceDataStore.edit { preferences ->
            preferences[prefKey] = value
        }
    }

    fun getStringFow(key: String, defaultValue: String): Flow<String> {
        val prefKey = stringPreferencesKey(key)
        // The Flow emits the current value and emits again after each later edit.
        return application.applicationContext.preferenceDataStore.data.map { preferences ->
            preferences[prefKey] ?: defaultValue
        }
    }

    fun getString(key: String, defaultValue: String): String {
        // runBlocking blocks the calling thread until the first read from disk finishes.
        return runBlocking {
            getStringFow(key, defaultValue).first()
        }
    }



    suspend fun putBoolean(key: String, value: Boolean) {
        val prefKey = booleanPreferencesKey(key)
        application.applicationContext.preferenceDataStore.edit { preferences ->
            preferences[prefKey] = value
        }
    }

    fun getBooleanFow(key: String, defaultValue: Boolean): Flow<Boolean> {
        val prefKey = booleanPreferencesKey(key)
        return application.applicationContext.preferenceDataStore.data.map { preferences ->
            preferences[prefKey] ?: defaultValue
        }
    }

    fun getLongFow(key: String, defaultValue: Long): Flow<Long> {
        val prefKey = longPreferencesKey(key)
        return application.applicationContext.preferenceDataStore.data.map { preferences ->
            preferences[prefKey] ?: defaultValue
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return runBlocking {
            getBooleanFow(key, defaultValue).first()
        }
    }


    suspend fun putLong(key: String, value: Long) {
        val prefKey = longPreferencesKey(key)
        application.applicationContext.preferenceDataStore.edit { preferences ->
            preferences[prefKey] = value
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return runBlocking {
            getLongFow(key, defaultValue).first()
        }
    }

}
