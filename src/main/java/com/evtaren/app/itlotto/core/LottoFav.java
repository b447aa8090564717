package com.evtaren.app.itlotto.core;

/**
 * A saved favourite as AbstractFavActivity lists and deletes it.
 */
public interface LottoFav {

	/**
	 * Primary key that deleteFav removes the row by.
	 */
	int getId();

	/**
	 * The text of the favourite's row in the list.
	 */
	String getDisplay();
}
