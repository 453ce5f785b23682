// Replacement for the B4XPages library's code module (b4a.stz_control.b4xpages): the static entry points to the pages manager.
package b4a.stz_control;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class b4xpages {
	static b4xpagesmanager manager;

	public static b4xpagesmanager _getmanager(BA ba) {
		return manager;
	}

	public static String _addpage(BA ba, String id, Object page) {
		manager._addpage(id, page);
		return "";
	}

	public static String _showpage(BA ba, String id) throws Exception {
		manager._showpage(id);
		return "";
	}

	public static b4xmainpage _mainpage(BA ba) {
		return (b4xmainpage) manager._getpage("MainPage");
	}

	public static ActivityWrapper _getnativeparent(BA ba, Object page) {
		return manager._activity;
	}
}
