/*
 * Drives the top-list screens end to end against the running GameServer. A class-wide setup
 * registers three accounts and writes their balances and their per-game level and exp straight
 * into the server's user records. Each test then logs in, opens the top-list screen and one of its
 * rankings by row, and reads names and cells back from the rendered rows. Server edits are made
 * while holding the server's monitor. One test changes a record and restores it in a finally
 * block, so the shared setup stays intact for the other tests.
 */
package com.cydaro.activity;

import com.cydaro.AppTestCase;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.PullToRefreshListView;
import com.quanedor.data.Record;

import standin.GameServer;

/**
 * The rankings from the game chooser's footer, as the stand-in computes them from its accounts:
 * three players made the richest and the best of each game (no round sets a record yet, so their
 * numbers are set on the server).
 */
public class TopListJobsTest extends AppTestCase {

	@BeforeClass
	public static void players() throws Exception {
		// Each device call registers an account and disconnects at once, so all three users exist
		// before their accounts and records are edited below.
		for (int i = 1; i <= 3; i++)
			device("xephang" + i, "secret1").disconnect();
		GameServer server = GameServer.running();
		// The edits run under the server's monitor, as the later record edits inside the tests
		// also do.
		synchronized (server) {
			server.users.get("xephang1").account.money = 3000000000L;   // past an int
			server.users.get("xephang2").account.money = 1800000000;
			server.users.get("xephang3").account.money = 1700000000;
			server.users.get("xephang3").account.userStatus = "vào đây";
			// The values give each ranking a distinct order. In TLMN, xephang1 and xephang3 tie at
			// level 90, and the expected order puts xephang3 first with 5000 exp over 4000, so exp
			// breaks a level tie. In CAO, all three tie at 60 and differ only by exp 1, 2 and 3.
			record("xephang1", "TLMN", 90, 4000);
			record("xephang2", "TLMN", 80, 9000);
			record("xephang3", "TLMN", 90, 5000);
			record("xephang1", "PHOM", 70, 0);
			record("xephang2", "PHOM", 72, 0);
			record("xephang3", "PHOM", 71, 0);
			record("xephang1", "CAO", 60, 1);
			record("xephang2", "CAO", 60, 2);
			record("xephang3", "CAO", 60, 3);
			record("xephang1", "BACAY", 54, 0);
			record("xephang2", "BACAY", 55, 0);
			record("xephang3", "BACAY", 53, 0);
		}
	}

	/**
	 * Overwrites one user's level and exp for one game in place on the server's record object. The
	 * caller holds the server lock, and the record for that user and game is expected to be
	 * present.
	 */
	private static void record(String user, String game, int level, long exp) {
		Record record = GameServer.running().users.get(user).records.get(game);
		record.level = level;
		record.exp = exp;
	}

	/** From the game chooser's footer, the ranking at `row` of the top-list screen. */
	private static GeneralTopListActivity ranking(TopListActivity tops, int row) {
		ListView list = (ListView) tops.findViewById(R.id.top_user_list_view);
		// Clicking the adapter's view for the row opens the ranking, and follow is used to obtain
		// the GeneralTopListActivity the click leads to.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return follow(GeneralTopListActivity.class);
	}

	private static TopListActivity tops(String user) {
		// Starts the app, logs in and clicks the footer's top-list button, then returns the
		// TopListActivity that follows.
		click(logIn(startApp(), user, "secret1"), R.id.but_top_point_user);
		return follow(TopListActivity.class);
	}

	/** The ranking's first rows as shown. */
	private static List<View> rows(GeneralTopListActivity screen, int count) {
		ListView list = (ListView) screen.findViewById(R.id.all_top_list_view);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < count; i++)
			rows.add(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list));
		return rows;
	}

	private static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String names(GeneralTopListActivity screen) {
		List<String> names = new ArrayList<String>();
		for (View row : rows(screen, 3))
			names.add(cell(row, R.id.all_top_user_name));
		return String.join(" ", names);
	}

	private static int shown(GeneralTopListActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.all_top_list_view);
		// Counts data rows only, as adapter count minus headers, so after a search it is the
		// number of matches.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	@Test
	public void eachRankingOpensWithTheServersPlayersInOrder() {
		TopListActivity tops = tops("xephang1");
		GeneralTopListActivity rich = ranking(tops, 0);
		// Row 0 is the money ranking, ordered by balance: 3000000000 over 1800000000 over
		// 1700000000.
		assertEquals("xephang1 xephang2 xephang3", names(rich));
		List<View> rows = rows(rich, 3);
		// The balance beyond int range must show intact, in the form formatMoney gives it.
		assertEquals(MGHelpMethods.formatMoney(3000000000L, false, true), cell(rows.get(0), R.id.all_top_money_level));
		assertEquals("vào đây", cell(rows.get(2), R.id.all_top_user_status));

		GeneralTopListActivity tlmn = ranking(tops, 1);
		assertEquals("xephang3 xephang1 xephang2", names(tlmn));
		// Game rankings show the level and the formatted exp in the same cell the rich list uses
		// for money.
		assertEquals("90 (" + MGHelpMethods.formatMoney(5000L, false, false) + "exp)",
				cell(rows(tlmn, 1).get(0), R.id.all_top_money_level));
		// The search box is hidden on game rankings, while the rich-list search test expects it
		// visible.
		assertEquals(View.GONE, tlmn.findViewById(R.id.top_search).getVisibility());
		// Rows 2 to 4 follow PHOM, CAO and BACAY. PHOM is ordered by levels 72, 71 and 70, CAO by
		// exp 3, 2 and 1 under an equal level, and BACAY by levels 55, 54 and 53.
		assertEquals("xephang2 xephang3 xephang1", names(ranking(tops, 2)));
		assertEquals("xephang3 xephang2 xephang1", names(ranking(tops, 3)));
		assertEquals("xephang2 xephang1 xephang3", names(ranking(tops, 4)));
	}

	/** A finger pulls the list down from its top (TL2, F1). */
	static void pull(View list) {
		// A DOWN and a MOVE at y 10 start the gesture at the top. A MOVE to 600 then pulls far
		// down, and the UP at that point releases it.
		drag(list, MotionEvent.ACTION_DOWN, 10);
		drag(list, MotionEvent.ACTION_MOVE, 10);
		drag(list, MotionEvent.ACTION_MOVE, 600);
		drag(list, MotionEvent.ACTION_UP, 600);
	}

	private static void drag(View view, int action, float y) {
		// Down time and event time are both now, x stays at 100 and meta state is 0. The obtained
		// event is recycled after dispatch, as MotionEvent expects.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void pullingTheRankingDownShowsItAnew() {
		GeneralTopListActivity tlmn = ranking(tops("xephang2"), 1);
		assertEquals("xephang3 xephang1 xephang2", names(tlmn));
		synchronized (GameServer.running()) {
			// Raising xephang2 to level 95 should put it first once the list reloads.
			record("xephang2", "TLMN", 95, 0);
		}
		try {
			PullToRefreshListView list = (PullToRefreshListView) tlmn.findViewById(R.id.all_top_list_view);
			pull(list);
			// The reload is asynchronous, so the rendered order is polled until it changes.
			waitFor("the refreshed ranking", () -> names(tlmn).equals("xephang2 xephang3 xephang1"));
			// Advancing the main looper two seconds lets the list leave its refreshing state
			// before the last-updated label is checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(View.VISIBLE, list.findViewById(R.id.ptr_id_last_updated).getVisibility());
		} finally {
			synchronized (GameServer.running()) {
				// Restores the setup values so the other tests still see the original TLMN order.
				record("xephang2", "TLMN", 80, 9000);
			}
		}
	}

	@Test
	public void searchingTheRichListKeepsTheMatchingNames() {
		GeneralTopListActivity rich = ranking(tops("xephang3"), 0);
		assertEquals(View.VISIBLE, rich.findViewById(R.id.top_search).getVisibility());
		// Typing HANG3 keeps only xephang3, so matching ignores case.
		type(rich, R.id.top_search, "HANG3");
		assertEquals(1, shown(rich));
		assertEquals("xephang3", cell(rows(rich, 1).get(0), R.id.all_top_user_name));
		// Clearing the box brings back all three rows in their original order.
		type(rich, R.id.top_search, "");
		assertEquals("xephang1 xephang2 xephang3", names(rich));
	}

	@Test
	public void chatFromARowOpensTheConversationExceptOnTheOwnRow() {
		GeneralTopListActivity rich = ranking(tops("xephang2"), 0);
		List<View> rows = rows(rich, 2);
		// Logged in as xephang2, whose row is index 1 in the rich order, the own row's chat button
		// is disabled.
		assertFalse(rows.get(1).findViewById(R.id.all_top_but).isEnabled());
		assertTrue(rows.get(0).findViewById(R.id.all_top_but).isEnabled());
		rows.get(0).findViewById(R.id.all_top_but).performClick();
		// The click starts an activity, and the shadow's next started intent exposes its target
		// class and extras.
		Intent chat = shadowOf(app()).getNextStartedActivity();
		assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("xephang1", chat.getStringExtra("username"));
		assertEquals("m1", chat.getStringExtra("avatar"));
		// The message screen (not opened here) clears these when it closes.
		MGConstant.IS_CHAT = MGConstant.IS_MESSAGE = false;
	}
}
