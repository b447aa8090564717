/*
 * Binds the shared favourites screen to SuperEnaFav entries, adding no behaviour of its own.
 */
package com.evtaren.app.itlotto.superEna;

import com.evtaren.app.itlotto.core.AbstractFavActivity;

public class SuperEnaFavActivity extends AbstractFavActivity<SuperEnaFav> {
}
