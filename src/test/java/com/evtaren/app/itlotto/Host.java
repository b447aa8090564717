package com.evtaren.app.itlotto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;

import stubs.ResultsServer;

/**
 * The host's part of a device, as Robolectric plays it: starts the results server stand-in,
 * launches the app and each activity it starts, hands on taps and typing, runs the main looper,
 * and reads what the screen shows. Closes every activity after a test.
 */
public class Host extends ExternalResource {

	/**
	 * The top activity is peek(). push and pop follow the activity stack.
	 */
	public final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

	// messages shown before the last step, which screen() leaves out
	public int toastsSeen;

	public void launch() throws IOException {
		try {
			ResultsServer.start(URI.create(
					RuntimeEnvironment.getApplication().getString(R.string.results_url)).getPort());
		} catch (BindException alreadyServing) {
			// started by an earlier test, or by hand
		}
		// setup runs create, start and resume, as a launch does.
		activities.push(Robolectric.buildActivity(ItLottoActivity.class).setup());
	}

	/** Launches the app and chooses SuperEnalotto in the chooser. */
	public void openSuperEnalotto() throws Exception {
		launch();
		// The chooser's list appears only after the first navigation callback has run.
		await("SuperEnalotto\n");
		tap("SuperEnalotto");
	}

	public Activity top() {
		return activities.peek().get();
	}

	public void tap(String text) throws ReflectiveOperationException {
		View view = find(top().getWindow().getDecorView(), text);
		// A list row ignores performClick. performItemClick is what reaches the list's
		// OnItemClickListener.
		if (view.getParent() instanceof ListView) {
			ListView list = (ListView) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
		// Robolectric only records a started activity. It is built here, after pausing and
		// stopping the current one, as a device would.
		Intent started = shadowOf(top()).getNextStartedActivity();
		if (started != null) {
			activities.peek().pause().stop();
			// Passing the intent lets the new activity read it through getIntent.
			activities.push(Robolectric.buildActivity(Class.forName(
					started.getComponent().getClassName()).asSubclass(Activity.class), started).setup());
		}
	}

	/** Long-presses the list row that shows text. */
	public void hold(String text) {
		View row = find(top().getWindow().getDecorView(), text);
		// The row must be a direct child of the ListView.
		ListView list = (ListView) row.getParent();
		int position = list.getPositionForView(row);
		// Calls the listener directly. The list must have one set.
		list.getOnItemLongClickListener().onItemLongClick(list, row, position,
				list.getItemIdAtPosition(position));
	}

	public void type(String text) {
		((EditText) find(top().getWindow().getDecorView(), null)).setText(text);
	}

	/** Closes the top activity, as the back key does, and brings back the one below. */
	public void back() {
		activities.pop().pause().stop().destroy();
		// The one below goes through restart, start and resume, in a device's order.
		activities.peek().restart().start().resume();
	}

	/** Runs the main looper until the screen shows text, or for millis; returns the screen. */
	public String runUntil(String text, long millis) throws InterruptedException {
		// The loop runs at least once, even for 0 millis. A null text runs the full time.
		long deadline = System.currentTimeMillis() + millis;
		do {
			// idle runs queued main-looper work. The sleep lets server and Volley threads deliver.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		} while ((text == null || !screen().contains(text))
				&& System.currentTimeMillis() < deadline);
		return screen();
	}

	public String await(String text) throws InterruptedException {
		return runUntil(text, 5000);
	}

	/** What the top activity shows, a line a text; [text] is a button. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		collect(top().getWindow().getDecorView(), out);
		// Toasts are counted for the whole test, so only ones shown since toastsSeen are printed.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			out.append("(message) ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		return out.toString();
	}

	public static void collect(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof Spinner) {
			// the action bar's list navigation; * marks the selected item
			Spinner spinner = (Spinner) view;
			out.append("navigation:");
			for (int i = 0; i < spinner.getCount(); i++) {
				out.append(i == spinner.getSelectedItemPosition() ? " *" : " ")
						.append(spinner.getItemAtPosition(i));
			}
			out.append('\n');
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			CharSequence text = ((TextView) view).getText();
			// Buttons are TextViews too, so they are told apart here.
			out.append(view instanceof Button ? "[" + text + "]" : text).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The shown view whose text is text, or the first text field when text is null. */
	public static View find(View view, String text) {
		// The navigation spinner is skipped so a tap on "SuperEnalotto" finds the chooser row, not
		// the navigation item.
		if (!view.isShown() || view instanceof Spinner) {
			return null;
		}
		if (text == null ? view instanceof EditText
				: view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Override
	protected void after() {
		// Top first, so each activity is destroyed above the one it covers.
		while (!activities.isEmpty()) {
			activities.pop().pause().stop().destroy();
		}
	}
}
