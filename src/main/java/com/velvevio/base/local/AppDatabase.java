/*
 * Room database at schema version 1 holding the FavoriteApp table, reached through AppDao.
 */
package com.velvevio.base.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.AppDao;

@Database(entities = {FavoriteApp.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppDao getAppDao();
}
