package unnamed;

import androidx.room.Dao;

/**
 * Access to the favourite apps in AppDatabase.
 */
@Dao
public interface AppDao {
}
