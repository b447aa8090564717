/*
 * Tests SuperEnalotto favourites end to end through Host, by typing, adding, long-press deleting
 * and reopening the list, and directly on SuperEnaFav for its six-number display, its ordering and
 * its Parcel round trip.
 */
package com.evtaren.app.itlotto.superEna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.evtaren.app.itlotto.Host;
import com.evtaren.app.itlotto.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SuperEnaFavTest {

	@Rule
	public final Host host = new Host();

	@Test
	public void addsListsDeletesAndKeepsFavourites() throws Exception {
		host.openSuperEnalotto();
		host.await("[Favourites]");
		host.tap("Favourites");
		assertTrue(host.top() instanceof SuperEnaFavActivity);

		host.type("33 5 12 41 8 20");
		host.tap("Add");
		// addFav splits on any run of non-digits, and the favourite keeps the smallest six, so 90
		// drops out and the row reads 2, 3, 15, 44, 61, 70.
		host.type("70, 2, 90, 15, 44, 61, 3");
		host.tap("Add");
		String screen = host.await("2, 3, 15, 44, 61, 70");
		// The list is sorted, so the later row starting at 2 shows above the one starting at 5.
		assertTrue(screen, screen.contains("\n2, 3, 15, 44, 61, 70\n5, 8, 12, 20, 33, 41\n"));

		// The repeated 5 collapses in the TreeSet to five different numbers, under FAV_SIZE, so a
		// message shows and the count stays two.
		host.type("1 2 3 4 5 5");
		host.tap("Add");
		assertEquals(host.top().getString(R.string.fav_too_few), ShadowToast.getTextOfLatestToast());
		assertEquals(2, ((SuperEnaFavActivity) host.top()).favs.size());

		host.hold("2, 3, 15, 44, 61, 70");
		// Going back and reopening builds a new activity that queries the database again, so the
		// check below sees what was stored.
		host.back();
		host.tap("Favourites");
		screen = host.await("5, 8, 12, 20, 33, 41");
		assertTrue(screen, screen.contains("5, 8, 12, 20, 33, 41"));
		assertFalse(screen, screen.contains("2, 3, 15, 44, 61, 70"));
	}

	@Test
	public void favouriteKeepsSixSortedNumbersComparesThemAndParcels() {
		SuperEnaFav fav = new SuperEnaFav(new TreeSet<Integer>(Arrays.asList(50, 3, 41, 9, 33, 12, 20)));
		assertEquals("3, 9, 12, 20, 33, 41", fav.getDisplay());
		fav.id = 7;

		SuperEnaFav same = new SuperEnaFav(new TreeSet<Integer>(Arrays.asList(3, 9, 12, 20, 33, 41)));
		// The ids differ, yet compareTo gives 0, so ordering looks only at the numbers.
		same.id = 8;
		assertEquals(0, fav.compareTo(same));
		// Raising the last number from 41 to 42 puts same after fav, checked both ways.
		same.num6 = 42;
		assertTrue(fav.compareTo(same) < 0);
		assertTrue(same.compareTo(fav) > 0);

		Parcel parcel = Parcel.obtain();
		fav.writeToParcel(parcel, 0);
		// Rewinding to 0 lets CREATOR read from the start what writeToParcel wrote.
		parcel.setDataPosition(0);
		SuperEnaFav read = SuperEnaFav.CREATOR.createFromParcel(parcel);
		assertEquals(fav.toString(), read.toString());
	}
}
