/*
 * Room database base class whose companion holds the database file name.
 */
package cn.weltetro.app.db

import androidx.room.RoomDatabase

abstract class AppDataBase : RoomDatabase() {

    companion object {
        const val DATABASE_NAME = "quick_task.db"
    }
}
