package com.velvevio.base.local;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An app that the user marked, by package name.
 */
@Entity(tableName = "favorite_app")
public class FavoriteApp {
    /**
     * The package name is the key, so there is one row per app and it is never null.
     */
    @PrimaryKey
    @NonNull
    public String packageName = "";
}
