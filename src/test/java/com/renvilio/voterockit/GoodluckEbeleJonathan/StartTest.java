package com.renvilio.voterockit.GoodluckEbeleJonathan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Campaign;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Configuration;
import com.renvilio.voterockit.GoodluckEbeleJonathan.parsemodel.Post;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Starts the app on a small campaign, as a phone would, and prints the side menu's rows and the
 * home screen's rows. The README's start command runs it.
 */
public class StartTest extends AppTest {

	@Test
	public void startsOnTheCampaignsMenuAndHomePage() {
		save(new Configuration(), "showEvents", true, "showIssues", true, "showNews", true, "showVolunteer", true,
				"showDonate", false, "showVideos", false, "showWebView", false);
		save(new Campaign(), "candidateName", "Ada Obi");
		save(new Post(), "type", "issue", "title", "Clean water for every town", "shortDescription", "Wells and pipes");
		save(new Post(), "type", "article", "title", "Rally report", "shortDescription", "A full square");
		save(new Post(), "type", "issue", "title", "Schools that teach", "shortDescription", "Books and teachers");

		MainActivity activity = launch();

		List<String> menu = rows((ListView) activity.findViewById(android.R.id.list));
		ListView homeList = (ListView) activity.findViewById(R.id.listViewGetToKnow);
		List<String> home = rows(homeList);
		System.out.println("Side menu: " + menu);
		System.out.println("Home screen: " + home);

		assertEquals(Arrays.asList("Events", "Issues", "News", "Volunteer"), menu);
		assertEquals(Arrays.asList("", "I'm voting for Ada Obi", "Clean water for every town Wells and pipes",
				"Schools that teach Books and teachers", "Paid for by Ada Obi"), home);
		// Dark row text on a light theme, and the first row is the gap that shows the photo.
		assertTrue(activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.isLightTheme }).getBoolean(0, false));
		assertEquals(180, homeList.getChildAt(0).getHeight());
	}
}
