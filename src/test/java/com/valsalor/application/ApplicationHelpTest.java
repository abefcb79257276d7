package com.valsalor.application;

import java.net.URL;

import javax.help.HelpSet;

import junit.framework.TestCase;

/**
 * Tests that the tool's help set loads.
 */
public class ApplicationHelpTest extends TestCase {

	public ApplicationHelpTest(String name) {
		super(name);
	}

	/**
	 * The tool loads /help/HelpSet.hs in getHelp; its contents view and home page are there.
	 */
	public void testHelpSetLoads() throws Exception {
		Application app = new com.valsalor.snowman.application.Application();
		HelpSet helpSet = app.createHelpBroker().getHelpSet();
		assertEquals("SPC Service Tool Help", helpSet.getTitle());
		assertNotNull(helpSet.getNavigatorView("TOC"));
		URL home = helpSet.getCombinedMap().getURLFromID(helpSet.getHomeID());
		// Opening the page, not just mapping its ID, shows that the home page's file is present.
		home.openStream().close();
	}
}
