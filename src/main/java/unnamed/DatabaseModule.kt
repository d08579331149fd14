/*
 * Registers with Koin a single Room database built from the application context and a single
 * AppDao read from it. provideAppDao returns the same DAO property from a given database.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.velvevio.base.local.AppDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule = module {
    single { buildDatabase(androidApplication()) }
    single { get<AppDatabase>().appDao }
}

fun buildDatabase(context: Context): AppDatabase {
    return Room.databaseBuilder(context, AppDatabase::class.java, "wiwi-center-db").build()
}

fun provideAppDao(db: AppDatabase): AppDao {
    return db.appDao
}
