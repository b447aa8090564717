package com.evtaren.app.itlotto.core;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.evtaren.app.itlotto.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Lists, adds and deletes the saved favourites of one game; T, the subclass's type argument, is
 * the favourite's class, made from the typed numbers by its TreeSet constructor.
 */
public abstract class AbstractFavActivity<T extends LottoFav & Comparable<T>> extends ListActivity {

	// numbers a favourite holds; the favourite's TreeSet constructor reads the first six
	public static final int FAV_SIZE = 6;

	public Class<T> favClass;
	public Dao<T, Integer> favDao;
	public List<T> favs;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fav_activity);

		// Reads T from the direct subclass's declaration. A deeper subclass, or one that leaves T
		// unbound, has no ParameterizedType superclass here and fails with ClassCastException.
		favClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		try {
			// OpenHelperManager counts its users. Each getHelper here is matched by the
			// releaseHelper in onDestroy.
			favDao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(favClass);
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}

		findViewById(R.id.add_fav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText numbersView = findViewById(R.id.fav_numbers);
				// The field is cleared only on a save, so rejected input stays to be corrected.
				if (addFav(numbersView.getText().toString())) {
					numbersView.setText("");
				}
			}
		});
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// favs and the adapter come from the same sorted list in showFavs, so a row's
				// position indexes favs.
				deleteFav(favs.get(position));
				return true;
			}
		});
		showFavs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OpenHelperManager.releaseHelper();
	}

	/**
	 * Saves a favourite of the numbers in the text; fewer than FAV_SIZE different numbers shows a
	 * message and saves nothing.
	 */
	public boolean addFav(String text) {
		TreeSet<Integer> numbers = new TreeSet<Integer>();
		// Splits on runs of non-digits, so "70, 2, 90" gives 70, 2, 90. A leading separator gives
		// an empty first piece, and minus signs are dropped. A digit run beyond int range throws
		// NumberFormatException.
		for (String number : text.split("\\D+")) {
			if (!number.isEmpty()) {
				numbers.add(Integer.valueOf(number));
			}
		}
		// The set drops repeats, so "1 2 3 4 5 5" counts as five and is refused. More than six are
		// passed on whole.
		if (numbers.size() < FAV_SIZE) {
			Toast.makeText(this, R.string.fav_too_few, Toast.LENGTH_SHORT).show();
			return false;
		}
		try {
			// getConstructor finds only public constructors, so T needs a public one taking a
			// TreeSet.
			favDao.create(favClass.getConstructor(TreeSet.class).newInstance(numbers));
		} catch (java.sql.SQLException | ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		showFavs();
		return true;
	}

	public void deleteFav(T fav) {
		try {
			favDao.deleteById(fav.getId());
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
		showFavs();
	}

	/**
	 * Lists the saved favourites in their natural order, each shown by getDisplay().
	 */
	public void showFavs() {
		try {
			favs = favDao.queryForAll();
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
		// queryForAll gives no set order. Sorting keeps rows in T's natural order after every add
		// and delete.
		Collections.sort(favs);
		List<String> displays = new ArrayList<String>();
		for (T fav : favs) {
			displays.add(fav.getDisplay());
		}
		setListAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, displays));
	}
}
