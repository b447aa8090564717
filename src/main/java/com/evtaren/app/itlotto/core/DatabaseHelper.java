/*
 * Opens the app's SQLite database through ORMLite and creates the favourites table when the
 * database is first made, for AbstractFavActivity to get its DAOs from.
 */
package com.evtaren.app.itlotto.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evtaren.app.itlotto.superEna.SuperEnaFav;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database, through ORMLite: one table a kind of favourite.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public DatabaseHelper(Context context) {
		// Android calls onUpgrade only when this version rises above the stored one, and onUpgrade
		// does nothing here.
		super(context, "itlotto.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Only SuperEnaFav gets a table here; a failure ends creation with an unchecked
			// exception.
			TableUtils.createTable(connectionSource, SuperEnaFav.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		// version 1 is the only one
	}
}
