/*
 * Tests the Pro page against a local StzController that answers on a loopback port. Before each
 * test, openPro fills the controller's registers, points the first room at it over the net
 * "STZnet" and opens config item 11. The read helper taps refresh and waits for the block panel to
 * hide, so assertions only run once the exchange is over. The tests check how register values turn
 * into labels and which registers a write sends back, and the controller is closed after every
 * test.
 */
package b4a.stz_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stzstandin.StzController;

/** The Pro page, opened from config mode ("view Pro"). */
@RunWith(RobolectricTestRunner.class)
public class ProTest {
	/**
	 * Port 0 lets the controller take a free port. getPort returns the port actually bound, which
	 * both the room and the expected Wi-Fi text use.
	 */
	private final StzController stz = new StzController(0);
	private p_pro pro;

	@Before
	public void openPro() throws Exception {
		stz.start();
		// Each triple is page, register and value for stz.set, and the read test's labels come
		// from these. For example, page 1 register 7 at 2150 shows as "21.5 °C", and register 11
		// at 600 shows as "10\nmin".
		int[][] regs = { { 1, 0, 1234 }, { 1, 1, 5 }, { 1, 2, 1 }, { 1, 3, 42 }, { 1, 17, 80 }, { 1, 20, 2 }, { 1, 21, 35 },
				{ 1, 22, 1 }, { 1, 23, 64 }, { 1, 24, 0 }, { 1, 7, 2150 }, { 1, 9, 4530 }, { 1, 10, 40 }, { 1, 11, 600 },
				{ 1, 14, 1 }, { 1, 16, 2 }, { 1, 18, 1500 }, { 1, 124, 114 }, { 2, 9, 1 }, { 3, 0, 1 }, { 3, 5, 3 } };
		for (int[] r : regs)
			stz.set(r[0], r[1], r[2]);
		App.start(true);
		App.wifi("STZnet");
		App.pointRoomAt(0, stz.getPort(), "STZnet");
		// Opens config mode and then item 11, with the password asked at both steps.
		StzPageTest.openConfigItem(11);
		pro = App.mainPage()._px_pro;
		assertTrue(App.view(pro._root).isShown());
	}

	@After
	public void stop() throws Exception {
		stz.close();
	}

	private String zv() {
		return pro._la_ms_zv.getObject().getText().toString();
	}

	private void read() {
		App.tap(pro._bu_ms_refresh);
		// The block panel covers the page while it talks to the controller. Waiting for it to go
		// means the read, or its failure, is finished, with 8 seconds as the limit.
		assertTrue(App.until(() -> !App.view(pro._pa_block).isShown(), 8000));
	}

	@Test
	public void readShowsAllValues() {
		read();
		assertEquals("STZnet\n127.0.0.1\n" + stz.getPort() + "\nsecret", App.text(pro._la_wifi));
		assertEquals("1234\n05/1\n80%", App.text(pro._la_adressen));
		assertEquals("Master   v1.14\nSl 2 ++  v1.03\nSl 3 +   v2.00\nSl 4 -  ", App.text(pro._la_master_slaves));
		assertEquals("21.5 °C", App.text(pro._la_ms_chambre));
		assertEquals("45.3\n°C", App.text(pro._la_ms_ventil));
		assertEquals("40\n°C", App.text(pro._la_ms_tv));
		assertEquals("10\nmin", zv());
		int lg = pro._lg;
		assertEquals(spr._t_fenetre_on[lg], App.text(pro._la_ms_fe));
		assertEquals(spr._t_hydraulique_off[lg], App.text(pro._la_ms_hy));
		assertEquals(spr._t_relais_off[lg] + "|" + spr._t_vanne_on[lg], App.text(pro._la_ms_re) + "|" + App.text(pro._la_ms_ve));
		assertEquals("1500", pro._ft_watt._gettext());
		// Register 3 at 42 is shown as 21.0 °C, at half a degree per step.
		assertEquals("21.0 °C", App.text(pro._la_soll));
		assertEquals(spr._t_minuterie_on[lg], App.text(pro._la_clockon));
		assertFalse(App.view(pro._pa_nacht).isShown() || App.view(pro._pa_frost).isShown() || App.view(pro._pa_version).isShown());

		// With register 2 set to 3, the STZ reports as slave 3 and the master/slave block shrinks
		// to one line. Register 28 at 1 shows the night panel, with register 19 at 34 giving 17.0
		// °C.
		stz.set(1, 2, 3); // a slave
		stz.set(1, 28, 1);
		stz.set(1, 19, 34);
		read();
		assertEquals("Slave 3  v1.14", App.text(pro._la_master_slaves));
		assertEquals(spr._t_nuit[lg] + "\n(17.0 °C)", App.text(pro._la_pa_nacht));
		assertTrue(App.view(pro._pa_nacht).isShown());

		// A negative firmware value in register 124 shows the version warning panel. Setting 114
		// again lets the next read display normally.
		stz.set(1, 124, -1); // firmware too old
		read();
		assertTrue(App.view(pro._pa_version).isShown());
		assertEquals(spr._t_stz_version_required[lg], App.text(pro._la_verswarn));
		stz.set(1, 124, 114);
		// Negative temperatures keep their sign: -250 reads back as "-2.5 °C".
		stz.set(1, 7, -250); // frost in the room
		read();
		assertEquals("-2.5 °C", App.text(pro._la_ms_chambre));
	}

	@Test
	public void readWithoutStzDataToastsAndReadsNothing() {
		// An empty IP makes the refresh stop before any connection is made. main._mrd[1][0] still
		// at 0 shows that no register was read.
		App.room(0).stz.ip = "";
		App.run(3500); // the page's own hints are gone
		App.tap(pro._bu_ms_refresh);
		App.run(2000);
		assertEquals(spr._t_no_stz_connection_data_entered[pro._lg], App.text(pro._la_toast));
		assertTrue(App.view(pro._la_toast).isShown());
		assertEquals(0, main._mrd[1][0]);
	}

	/**
	 * Opens the text dialog from a button, types the value and confirms. Range checks show up
	 * afterwards in the page's toast.
	 */
	private void textDialog(B4XViewWrapper button, String value) {
		App.tap(button);
		assertTrue(App.view(pro._pa_text).isShown());
		pro._et_text.setText(value);
		App.tap(pro._bu_textok);
	}

	@Test
	public void changesAreWrittenAndReadBack() {
		read();
		int lg = pro._lg;
		// The toggles only change the page until the write. The read after the write checks that
		// they were sent.
		App.tap(pro._bu_ms_fenster);
		App.tap(pro._bu_ms_hydra);
		assertEquals(spr._t_fenetre_off[lg] + "|" + spr._t_hydraulique_on[lg], App.text(pro._la_ms_fe) + "|" + App.text(pro._la_ms_hy));
		App.tap(pro._bu_ms_reon);
		assertEquals(spr._t_relais_on[lg], App.text(pro._la_ms_re));
		App.tap(pro._bu_ms_veoff);
		App.tap(pro._bu_soll);
		// Panel 31 of the set-point list is 20.5 °C, which the write sends as 41 to register 12.
		App.tap(pro._clv_soll._getpanel(31));
		assertEquals("20.5 °C", App.text(pro._la_soll));
		App.tap(pro._bu_clockon);
		App.tap(pro._clv_clockon._getpanel(1));
		App.tap(pro._bu_frost);
		assertTrue(App.view(pro._pa_frost).isShown());
		// The frost panel's button ends frost mode before night is chosen, so register 28 is
		// written as 1.
		App.tap(App.view(pro._root).findViewById(R.id.BU_PA_Frost));
		App.tap(pro._bu_nacht);
		pro._ft_watt._gettextfield().setText("2000");
		// An empty value and 61 both fall outside 1-60, and only 15 is kept, written as 900 (15 ×
		// 60) to register 11. The value 55 passes the 20-90 check and goes to register 10.
		textDialog(pro._bu_ms_zv, "");
		assertEquals("Number out of range (1-60, 0=OFF)", App.text(pro._la_toast));
		textDialog(pro._bu_ms_tv, "95");
		assertEquals("Number out of range (20-90, 0=OFF)", App.text(pro._la_toast));
		textDialog(pro._bu_ms_tv, "55");
		textDialog(pro._bu_ms_zv, "61");
		assertEquals("Number out of range (1-60, 0=OFF)", App.text(pro._la_toast));
		textDialog(pro._bu_ms_zv, "15");
		assertEquals("55\n°C|15\nmin", App.text(pro._la_ms_tv) + "|" + zv());

		App.tap(pro._bu_ms_write);
		assertTrue(App.until(() -> !App.view(pro._pa_block).isShown(), 8000));
		// Pairs of register and value on page 1, checked one by one so that a failure names the
		// register.
		int[] expected = { 12, 41, 10, 55, 11, 900, 14, 0, 15, 1, 16, 3, 18, 2000, 28, 1 };
		for (int i = 0; i < expected.length; i += 2)
			assertEquals("register " + expected[i], expected[i + 1], stz.get(1, expected[i]));
		// Picking clock panel 1 switched the timer off, which lands as 0 in page 3 register 0.
		assertEquals(0, stz.get(3, 0));

		// Reading back proves the page shows what the controller now holds, not its own unsent
		// state.
		read();
		assertEquals(spr._t_fenetre_off[lg] + "|" + spr._t_hydraulique_on[lg], App.text(pro._la_ms_fe) + "|" + App.text(pro._la_ms_hy));
		assertEquals(spr._t_relais_off[lg] + "|" + spr._t_vanne_off[lg], App.text(pro._la_ms_re) + "|" + App.text(pro._la_ms_ve));
		assertEquals("55\n°C|15\nmin|2000", App.text(pro._la_ms_tv) + "|" + zv() + "|" + pro._ft_watt._gettext());
		assertEquals(spr._t_minuterie_off[lg], App.text(pro._la_clockon));
		assertTrue(App.view(pro._pa_nacht).isShown());
	}
}
