package com.cydaro.activity;

import static com.cydaro.AppDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.AdapterView;

import com.cydaro.R;
import com.cydaro.application.MGConstant;

/** Game, room type, room and table choice, and joining a table. */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		startServer();
	}

	@After
	public void end() {
		stopApp();
	}

	static void pick(android.app.Activity screen, int galleryId, int position) {
		AdapterView<?> gallery = (AdapterView<?>) screen.findViewById(galleryId);
		gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
	}

	@Test
	public void throughTheListsToATlmnTable() throws Exception {
		device("tuan", "secret1").disconnect();
		ChooseGameActivity chooser = logIn(startApp(), "tuan", "secret1");
		pick(chooser, R.id.choose_game_gallery, 1);
		ChooseRoomTypeActivity types = follow(ChooseRoomTypeActivity.class);
		assertEquals("TLMN", MGConstant.GAME_ID);
		pick(types, R.id.choice_table_gallery, 1);
		ChooseRoomActivity rooms = follow(ChooseRoomActivity.class);
		pick(rooms, R.id.choice_table_gallery, 0);
		ChooseTableActivity tables = follow(ChooseTableActivity.class);
		pick(tables, R.id.choice_table_gallery, 0);
		TLMNPlayGameActivity table = follow(TLMNPlayGameActivity.class);
		assertTrue(MGConstant.IS_IN_TABLE);
	}
}
