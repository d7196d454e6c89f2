/*
 * Static Swing and IDE helpers used across the GUI. They cover icon loading, centering, font and
 * text-field styling, enabling component trees, time, color, byte and size formatting, docking,
 * the status bar, the IDE message log page and warning dialogs. Two pieces of static state are
 * shared: s_icon_cache, which the three icon getters read and fill, and m_messagePage, which
 * initMessagePage sets once. The sized-icon getters build on getIcon, so they scale whatever image
 * it resolved.
 */
package oracle.duma.gui.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.Translations;
import oracle.duma.gui.common.components.label.InfoLabel;
import oracle.duma.gui.common.components.label.InfoTextPane;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.util.DMULogger;
import oracle.ide.Ide;
import oracle.ide.controls.customtab.CustomTab;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableWindow;
import oracle.ide.docking.DockingParam;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogPage;
import oracle.ide.log.LogWindow;
import oracle.ide.log.MessagePage;
import oracle.ideimpl.editor.EditorPathImpl;
import oracle.ideimpl.editor.TabGroupState;

public class GuiUtil {

	public final static Color COLOR_LIGHT_BLUE = new Color(237, 237, 237);

	public final static Color COLOR_LIGHT_GRAY = new Color(240, 240, 245);

	public final static Color COLOR_BLUE = new Color(206, 220, 236);

	public final static Color COLOR_TITLE_BLUE = new Color(49, 106, 196);

	public final static Color COLOR_FOCUSED_BLUE = new Color(38, 84, 187);

	public final static Color COLOR_TITLE_GREEN = new Color(57, 158, 49, 250);

	public final static Color COLOR_FOCUSED_YELLOW = new Color(255, 133, 0);

	public static final int TITLE_FONT_SIZE = 12;

	public final static Font TITLE_FONT = new Font("SansSerif", Font.BOLD,
			TITLE_FONT_SIZE);

	public final static Font TEXT_FONT = new Font("Dialog", Font.PLAIN,
			TITLE_FONT_SIZE - 1);

	public final static int ICON_WIDTH = 20;

	public final static int ICON_HEIGHT = 20;

	private static final int ICON_SCALE_HINTS = java.awt.Image.SCALE_SMOOTH;

	// Cache to prevent each load of the same icon to go through the steps below
	private static HashMap<String, ImageIcon> s_icon_cache = new HashMap<String, ImageIcon>();

	private static DMULogger s_logger = DMULogger
			.getLogger(GuiUtil.class.getName());

	/**
	 * Gets icon from the images file.
	 */
	public static ImageIcon getIcon(String iconName) {
		// The name is trimmed before it is used as the cache key. The sized getters build their
		// keys from the untrimmed name.
		iconName = iconName.trim();
		// On a cache hit, every caller gets the same ImageIcon instance.
		ImageIcon icon = s_icon_cache.get(iconName);
		if (icon == null) {
			// First, try as a path within dumaimages within this class
			URL url = GuiUtil.class.getResource("dumaimages/" + iconName);
			if (url == null) {
				// Try as a path within images within this class
				url = GuiUtil.class.getResource("images/" + iconName);
			}
			if (url == null) {
				// Third, try as a path within this class
				url = GuiUtil.class.getResource(iconName);
			}
			if (url == null) {
				try {
					// Fourth, try as a standard URL
					url = new URL(iconName);
					icon = new ImageIcon(url);
					// Cache the icon
					s_icon_cache.put(iconName, icon);
				} catch (Exception e) {
					s_logger.logException(Level.SEVERE, e);
				}
			} else {
				icon = new ImageIcon(url);
				// Cache the icon
				s_icon_cache.put(iconName, icon);
			}

			// If URL was found, then save the URI in the ImageIcon description
			if (icon != null) {
				// The description holds the resolved URL string, and the scaled copies keep it.
				icon.setDescription(url.toExternalForm());
			}
		}
		return icon;
	}

	/**
	 * Gets icon with default width and default height.
	 */
	public static ImageIcon getDefaultSizeIcon(String iconName) {
		// The key uses the fixed 20x20 size, so it shares entries with getSizedIcon(name, 20, 20).
		String iconKey = new StringBuilder("" + ICON_WIDTH).append("_").append(
				"" + ICON_HEIGHT).append("_").append(iconName).toString();
		ImageIcon icon = s_icon_cache.get(iconKey);
		if (icon == null) {
			ImageIcon oldIcon = getIcon(iconName);
			String desc = oldIcon.getDescription();
			// The image is rescaled with SCALE_SMOOTH, and the source description is copied so the
			// scaled icon still reports the original URL.
			icon = new ImageIcon(oldIcon.getImage()
					.getScaledInstance(ICON_WIDTH, ICON_HEIGHT,
							ICON_SCALE_HINTS), oldIcon.getDescription());
			icon.setDescription(desc);
			s_icon_cache.put(iconKey, icon);
		}
		return icon;
	}

	/**
	 * Gets icon with the given width and the given height.
	 */
	public static ImageIcon getSizedIcon(String iconName, int width, int height) {
		// A new scaled instance is made once per distinct width, height and name, then served from
		// the cache.
		String iconKey = new StringBuilder("" + width).append("_").append(
				"" + height).append("_").append(iconName).toString();
		ImageIcon icon = s_icon_cache.get(iconKey);
		if (icon == null) {
			ImageIcon oldIcon = getIcon(iconName);
			String desc = oldIcon.getDescription();
			icon = new ImageIcon(oldIcon.getImage().getScaledInstance(width,
					height, ICON_SCALE_HINTS), oldIcon.getDescription());
			icon.setDescription(desc);
			s_icon_cache.put(iconKey, icon);
		}
		return icon;
	}

	/**
	 * Centers location over locationComponent. For a parent at (100,50) sized 800x600 and a child
	 * sized 200x100: x = (800-200)/2+100 = 400 and y = (600-100)/2+50 = 300.
	 */
	public static void setLocation(Component locationComponent,
			Component location) {
		/** The width of locationComponent. Default 0. */
		int locationWidth = 0;
		/** The height of locationComponent. Default 0. */
		int locationHeight = 0;
		/**
		 * The horizontal location of locationComponent. Default 0.
		 */
		int locationX = 0;
		/**
		 * The vertical location of locationComponent. Default 0.
		 */
		int locationY = 0;

		if (locationComponent != null) {
			locationWidth = locationComponent.getWidth();
			locationHeight = locationComponent.getHeight();
			locationX = locationComponent.getLocation().x;
			locationY = locationComponent.getLocation().y;
		} else {
			// With no reference component, the screen size is used with origin (0,0).
			Dimension locationComponentSize = Toolkit.getDefaultToolkit()
					.getScreenSize();
			// The width of the screen.
			locationWidth = locationComponentSize.width;
			// The height of the screen.
			locationHeight = locationComponentSize.height;
		}

		/** The width of location. */
		int locationComponentWidth = location.getSize().width;
		/** The height of location. */
		int locationComponentHeight = location.getSize().height;

		// Calculate the horizontal location of location.
		/** The horizontal location of location centered on locationComponent. */
		int componentLocationX = (locationWidth - locationComponentWidth) / 2
				+ locationX;
		// Calculate the vertical location of location.
		/** The vertical location of location centered on locationComponent. */
		int componentLocationY = ((locationHeight - locationComponentHeight) / 2)
				+ locationY;
		// Set location of location.
		location.setLocation(Math.abs(componentLocationX), Math
				.abs(componentLocationY));
	}

	public static void boldFont(JComponent component) {
		// deriveFont(int) changes only the style and keeps the current size and family.
		component.setFont(component.getFont().deriveFont(Font.BOLD));
	}

	public static void italicFont(JComponent component) {
		component.setFont(component.getFont().deriveFont(Font.ITALIC));
	}

	public static void plainFont(JComponent component) {
		component.setFont(component.getFont().deriveFont(Font.PLAIN));
	}

	public static void biggerFont(JComponent component) {
		// deriveFont(float) changes only the point size. Here it grows by one point, for example
		// 11 becomes 12.
		component.setFont(component.getFont().deriveFont(
				component.getFont().getSize() + 1f));
	}

	public static void smallerFont(JComponent component) {
		component.setFont(component.getFont().deriveFont(
				component.getFont().getSize() - 1f));
	}

	/**
	 * Opens Help system with the given Help ID.
	 */
	public static void openHelp(String resourceId) {
		Debugger.debug("HelpID: " + resourceId);
		// Asks the IDE help system to show the topic for this id.
		HelpSystem.getHelpSystem().showHelp(new HelpInfo(resourceId));
	}

	public static InfoLabel createMoreMessage(String msg, String helpID) {
		InfoLabel label = new InfoLabel(msg);
		label.setHelpID(helpID);
		return label;
	}

	/**
	 * The text goes into a help-aware text pane inside a scroll pane. The scroll pane has no
	 * border and a preferred size of d, and shows a vertical bar only when the text overflows.
	 */
	public static JScrollPane createLongMessage(String msg, java.awt.Dimension d, String helpID) {
		InfoTextPane textPane = new InfoTextPane();
		textPane.setText(msg);
		textPane.setHelpID(helpID);
		JScrollPane scrollPane = new JScrollPane(textPane);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(d);
		return scrollPane;
	}

	/**
	 * parent itself is left alone and only its descendants are changed. A null componentTypes
	 * means every descendant is switched.
	 */
	public static void setEnableComponents(Container parent,
			Class<?>[] componentTypes, boolean enabled) {
		if (parent == null) {
			return;
		}
		Component[] components = parent.getComponents();
		for (Component component : components) {
			// Children are recursed into first, because every Swing component is a Container, then
			// the component itself is tested.
			if (component instanceof Container) {
				setEnableComponents((Container) component, componentTypes,
						enabled);
			}

			if (componentTypes != null) {
				for (Class<?> componentType : componentTypes) {
					try {
						// Throws if the component is not of this type
						component.getClass().asSubclass(componentType);
						component.setEnabled(enabled);
						break;
					} catch (Exception ex) {
					}
				}
			} else {
				component.setEnabled(enabled);
			}
		}
	}

	/**
	 * key is used directly as the MessageFormat pattern, not looked up in a bundle. getString("{0}
	 * of {1}", 3, 5) gives "3 of 5".
	 */
	public static String getString(String key, Object... args) {
		MessageFormat messageFormat = new MessageFormat(key);
		return messageFormat.format(args);
	}

	public static String getElapsedTime(Date startDate, Date endDate) {
		// The difference in milliseconds is negative when endDate precedes startDate. It has the
		// same result as getElapsedTimeDesc(Date, Date).
		long timeInMilis = endDate.getTime() - startDate.getTime();
		return getElapsedTimeDesc(timeInMilis);
	}

	public static String getTimeDesInMilSeconds(long timeInMilis) {
		return Timer.formatTime(timeInMilis);
	}

	public static String getElapsedTimeDesc(Date startDate, Date endDate) {
		long timeInMilis = endDate.getTime() - startDate.getTime();
		return getElapsedTimeDesc(timeInMilis);
	}

	public static String getElapsedTimeDesc(long timeInMilis) {
		return Timer.formatTime(timeInMilis);
	}

	public static String getFormatTime(Date date) {
		return getFormatTime(date, null);
	}

	public static String getFormatTime(Date date, String partern) {
		if (partern == null) {
			// The default pattern uses hh, which is the 1-12 hour field, and ends with
			// milliseconds.
			partern = "yyyy-MM-dd hh:mm:ss.SSS";
		}
		// A fresh formatter is built on each call, so no SimpleDateFormat state is shared between
		// callers.
		SimpleDateFormat dateformat = new SimpleDateFormat(partern);
		return dateformat.format(date);
	}

	/**
	 * Reaches the editor's private tab component through reflection, so that closing its tab runs
	 * the given action. Any reflection failure propagates to the caller as the declared Exception.
	 */
	public static void installCloseAction(Editor editor,
			final AbstractAction action) throws Exception {
		// Get the Editor's TabGroupState.
		EditorPathImpl m_ep = (EditorPathImpl) EditorManager.getEditorManager()
				.searchEditor(editor.getContext().getNode());
		TabGroupState tgs = m_ep.getTabGroupState();
		// Get the Editor's CustomTab.
		Method m = tgs.getClass().getDeclaredMethod("getParentTabGroup",
				new Class[0]);
		// getParentTabGroup is declared on the TabGroupState implementation and is not public, so
		// access must be forced before invoke.
		m.setAccessible(true);

		Class tabGroupCls = Class.forName("oracle.ideimpl.editor.TabGroup");
		Field f4 = tabGroupCls.getDeclaredField("_docTabs");
		f4.setAccessible(true);
		Object tabGroup = m.invoke(tgs, new Object[0]);
		// The private _docTabs field of the tab group holds the CustomTab that owns the close
		// button.
		CustomTab cTab = (CustomTab) f4.get(tabGroup);
		// Install the close action.
		cTab.setCloseAction(action);
	}

	public static void setStatusBarText(String message) {
		// Skip in test mode.
		if (DiagnosticTraceConfig.isTest()) {
			return;
		}

		Ide.getStatusBar().setText(message);
	}

	public static void setCursor(Cursor cursor) {
		// Skip in test mode.
		if (DiagnosticTraceConfig.isTest()) {
			return;
		}
		Ide.getMainWindow().setCursor(cursor);
	}

	/**
	 * Set by initMessagePage and kept for the rest of the session.
	 */
	private static MessagePage m_messagePage = null;

	public static void initMessagePage() {
		// After the first successful call m_messagePage is non-null, so later calls do nothing.
		if (m_messagePage == null) {
			for (LogPage page : LogManager.getLogManager().getPages()) {
				// Only a page whose tab is named "Messages" and which is a MessagePage is reused.
				if ("Messages".equals(page.getTabName())
						&& (page instanceof MessagePage)) {
					m_messagePage = (MessagePage) page;
					break;
				}
			}
			// show the IDE log window
			LogWindow lw = LogManager.getIdeLogWindow();
			DockStation.getDockStation().activateDockable(lw);

			// set wrap lines to true
			try {
				// setWrapLines is not public on MessagePage, so it is called reflectively. Any
				// failure is logged and the page is left with its existing wrapping.
				Method m = MessagePage.class.getDeclaredMethod("setWrapLines",
						new Class[] { boolean.class });
				m.setAccessible(true);
				m.invoke(m_messagePage, true);
			} catch (Exception ex) {
				s_logger.logException(Level.SEVERE, ex);
			}
		}

		// if still null after search for it ,then create one.
		if (m_messagePage == null) {
			// Used when no matching page exists: a new MessagePage is registered with the log
			// manager and the log window is shown.
			MessagePage page = new MessagePage();
			LogManager.getLogManager().addPage(page);
			m_messagePage = page;
			// show the IDE log window
			LogWindow lw = LogManager.getIdeLogWindow();
			DockStation.getDockStation().activateDockable(lw);
		}
	}

	public static Icon getRunStatusIcon(RunStatus state) {
		ImageIcon icon = null;

		// A null state throws NullPointerException here. A state with no matching case returns
		// null.
		switch (state) {

		case RUNNING:
			// The running icon is scaled down to 12x12. The other states use their images at
			// natural size.
			icon = GuiUtil.getSizedIcon("action_ena.png", 12, 12);
			break;
		case SUSPEND:
			icon = GuiUtil.getIcon("pending_status.png");
			break;
		case NOT_START:
			icon = GuiUtil.getIcon("clock_status.png");
			break;
		case FINISHED:
			icon = GuiUtil.getIcon("checkmark_status.png");
			break;
		case SUSPEND_WITH_ERROR:
		// Both error states share one icon through fall-through.
		case FINISHED_WITH_ERROR:
			icon = GuiUtil.getIcon("error_status.png");
		}

		return icon;
	}

	/**
	 * direction and param are passed unchanged to DockingParam.setPosition relative to the panel
	 * itself.
	 */
	public static void dock(Dockable dockablePanel, int direction, int param) {
		// Create the dock parameter.
		DockingParam dockingParam = new DockingParam();
		// Set position.
		dockingParam.setPosition(dockablePanel, direction, param);
		// Get dock station.
		DockStation dockStation = DockStation.getDockStation();
		// Dock the panel into the dock station.
		dockStation.dock(dockablePanel, dockingParam);
		// Activate and show the panel.
		dockStation.activateDockable(dockablePanel);
		// The panel is docked first, then activated, then made visible, so the station already
		// holds the panel when it is shown.
		dockStation.setDockableVisible(dockablePanel, true);
	}

	public static DockableWindow createDockable(Component com, String title,
			String tabName) {
		// Define the structure of dockable panel.
		return new SimpleDockable(com, title, tabName);
	}

	/**
	 * A minimal DockableWindow that returns the wrapped component, title and tab name it was built
	 * with.
	 */
	public static class SimpleDockable extends DockableWindow {
		Component _com = null;

		String _title = "";

		String _tname = "";

		public SimpleDockable(Component com, String title, String tabName) {
			_com = com;
			_title = title;
			_tname = tabName;
		}

		public String getTabName() {
			return _tname;
		}

		public String getTitleName() {
			return _title;
		}

		@Override
		public Component getGUI() {
			return _com;
		}
	}

	public static void textFieldReadonly(JTextComponent text) {
		// The field is disabled but its disabled text color is set to black, so the value stays
		// readable on the light gray background.
		text.setEditable(false);
		text.setEnabled(false);
		text.setFont(TEXT_FONT);
		text.setForeground(getHTMLColor("#000000"));
		text.setDisabledTextColor(Color.black);
		text.setBackground(getHTMLColor("#f6f6f6"));
		Border lineBorder = BorderFactory
				.createLineBorder(getHTMLColor("#cccccc"));
		Border emptyBorder = new EmptyBorder(0, 0, 0, 5);
		// The compound border puts the gray line outside and adds 5 pixels of padding on the right
		// only.
		text.setBorder(new CompoundBorder(lineBorder, emptyBorder));
	}

	public static void textFieldEditable(JTextComponent text) {
		text.setEditable(true);
		text.setFont(TEXT_FONT);
		text.setForeground(Color.black);
		text.setBackground(Color.white);
		text.setBorder(new LineBorder(getHTMLColor("#808080")));
	}

	public static void textFieldDisable(JTextComponent text) {
		text.setEditable(false);
		text.setEnabled(false);
		text.setFont(TEXT_FONT);
		text.setDisabledTextColor(getHTMLColor("#bdbeb0"));
		text.setBackground(getHTMLColor("#ededed"));
		text.setBorder(new LineBorder(getHTMLColor("#bdbeb0")));
	}

	/**
	 * @param hexColor
	 *            the color argument should be like #AABBCC format
	 * @return the parsed color
	 */
	public static Color getHTMLColor(String hexColor) {
		// Only the length is checked and the leading character is ignored. "#1A2B3C" gives (26,
		// 43, 60), and a non-hex digit throws NumberFormatException.
		if (hexColor.length() != 7) {
			throw new IllegalArgumentException(
					"The color argument should be like #AABBCC format. Input value: "
							+ hexColor);
		}
		String upperColor = hexColor.toUpperCase();
		int red = Integer.valueOf(upperColor.substring(1, 3), 16);
		int green = Integer.valueOf(upperColor.substring(3, 5), 16);
		int blue = Integer.valueOf(upperColor.substring(5, 7), 16);
		return new Color(red, green, blue);
	}

	/**
	 * @param color
	 * @return color like #AABBCC format
	 */
	public static String getHTMLColor(Color color) {
		String str = "#";
		String red = Integer.toHexString(color.getRed()).toUpperCase();
		if (red.length() == 1) {
			red = "0" + red;
		}
		String green = Integer.toHexString(color.getGreen()).toUpperCase();
		if (green.length() == 1) {
			green = "0" + green;
		}
		String blue = Integer.toHexString(color.getBlue()).toUpperCase();
		if (blue.length() == 1) {
			blue = "0" + blue;
		}
		return str + red + green + blue;
	}

	/**
	 * @param color
	 * @return inverse color
	 */
	public static Color getInverseColor(Color color) {
		// Each RGB channel is mirrored around 255, so (10, 20, 30) becomes (245, 235, 225). The
		// result is opaque whatever the input alpha.
		return new Color(255 - color.getRed(), 255 - color.getGreen(), 255
				- color.getBlue());
	}

	/**
	 * Gives each component in the tree a line border in a random color. nextInt(255) yields
	 * channel values from 0 to 254.
	 */
	public static void addBorders(JComponent component) {
		// A JButton gets no border here, but as a child in the loop below it still receives one
		// from its parent's pass.
		if (component instanceof JButton) {
			return;
		}
		Component[] childs = component.getComponents();
		Random r = new Random();
		Color color = new Color(r.nextInt(255), r.nextInt(255), r.nextInt(255));

		// Existing RoundPanel.RoundLineBorder borders are kept. Errors from setBorder are ignored.
		if (!(component.getBorder() instanceof RoundPanel.RoundLineBorder)) {
			try {
				component.setBorder(BorderFactory.createLineBorder(color));
			} catch (Exception ex) {
			}
		}
		for (Component c : childs) {
			if (c instanceof JComponent) {
				if (((JComponent) c).getBorder() instanceof RoundPanel.RoundLineBorder) {
					// do nothing
				} else {
					color = new Color(r.nextInt(255), r.nextInt(255), r
							.nextInt(255));
					try {
						((JComponent) c).setBorder(BorderFactory
								.createLineBorder(color));
					} catch (Exception ex) {

					}
				}
				// Each JComponent child is recursed into after its border is set, so a non-button
				// child is given a second random color by its own call.
				addBorders((JComponent) c);
			}
		}
	}

	/**
	 * Gets OS type.
	 */
	public static String getOSName() {
		return System.getProperty("os.name");
	}

	/**
	 * Gets the directory containing the ide.conf file.
	 * 
	 * @return the directory path ending with the file separator
	 */
	public static String getDMUBin() {
		// The ide.conf system property is expected to hold a file path. If it is unset, a message
		// is logged and PropertyNotSetException is thrown.
		String path = System.getProperty("ide.conf");
		if (path == null) {
			s_logger.logMessage(Level.SEVERE, "DMU-18000",
					new Object[] { "ide.conf" });
			throw new PropertyNotSetException(String.format(DialogConstants
					.getString("PROPERTY_IS_NOT_SET"), new Object[] { "ide.conf" }));
		}
		// The path is cut after the last separator, so "/a/b/ide.conf" gives "/a/b/". A path with
		// no separator gives "".
		path = path.substring(0, path.lastIndexOf(System
				.getProperty("file.separator")) + 1);
		return path;
	}

	/**
	 * Translates byte[] to string.
	 */
	public static String printByte(byte[] array) {
		StringBuffer result = new StringBuffer();
		String tmp;
		for (int i = 0; i < array.length; i++) {
			// Adding 256 maps a negative byte into the range 0-255. {-1, 10} gives "FF 0A ", with
			// a trailing space, and an empty array gives "".
			tmp = Integer.toHexString(array[i] < 0 ? (array[i] + 256)
					: array[i]).toUpperCase();
			result.append(tmp.length() > 1 ? tmp : "0" + tmp);
			result.append(" ");
		}
		return result.toString();
	}

	/**
	 * Gets the data size in appropriate format.
	 */

	public static String getFormatSize(double size) {
		long kb = 1024;
		long mb = kb * 1024;
		long gb = mb * 1024;
		long tb = gb * 1024;

		// Unit names always come from the English bundle, while the number formatting follows the
		// default locale.
		ResourceBundle bundle = ResourceBundle.getBundle(Translations.class
				.getName(), Locale.ENGLISH);
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(0);
		double gs = size / tb;

		// Each threshold needs a ratio strictly above 1. Exactly 1 MB (1048576) therefore falls
		// through to kilobytes as "1024.0 KILOBYTES".
		if (gs > 1) {
			return nf.format(gs) + " " + bundle.getString("TERABYTES");
		}

		gs = size / gb;
		if (gs > 1)
			return nf.format(gs) + " " + bundle.getString("GIGABYTES");

		gs = size / mb;
		if (gs > 1)
			return nf.format(gs) + " " + bundle.getString("MEGABYTES");

		gs = size / kb;
		// Only a size of zero or below takes the bytes branch, for example "0.0 BYTES". The
		// kilobyte result is concatenated as a raw double and does not pass through nf.
		if (gs <= 0)
			return size + " " + bundle.getString("BYTES");
		else
			return gs + " " + bundle.getString("KILOBYTES");

	}

	public static int showWarningDialog(String message, int optionType) {
		// A String message is wrapped in a WrapLabel before being shown over the IDE main window.
		return showWarningDialog(new WrapLabel(message), optionType);
	}

	public static int showWarningDialog(Object message, int optionType) {
		return showWarningDialog(Ide.getMainWindow(), message, optionType);
	}

	public static int showWarningDialog(Component parentComponent,
			Object message, int optionType) {
		// "No" is preselected for YES_NO_OPTION, and "Cancel" for the two option types that have a
		// cancel button.
		String defaultButton = UIManager.getString("OptionPane.noButtonText");
		List<String> optionList = new ArrayList<String>(3);

		if (optionType == JOptionPane.YES_NO_OPTION) {
			optionList.add(UIManager.getString("OptionPane.yesButtonText"));
			optionList.add(UIManager.getString("OptionPane.noButtonText"));
		} else if (optionType == JOptionPane.YES_NO_CANCEL_OPTION) {
			defaultButton = UIManager.getString("OptionPane.cancelButtonText");
			optionList.add(UIManager.getString("OptionPane.yesButtonText"));
			optionList.add(UIManager.getString("OptionPane.noButtonText"));
			optionList.add(UIManager.getString("OptionPane.cancelButtonText"));
		} else if (optionType == JOptionPane.OK_CANCEL_OPTION) {
			defaultButton = UIManager.getString("OptionPane.cancelButtonText");
			optionList.add(UIManager.getString("OptionPane.okButtonText"));
			optionList.add(UIManager.getString("OptionPane.cancelButtonText"));
		}
		// Because explicit options are passed, the result is the index of the pressed button in
		// optionList, or -1 when the dialog is closed. For OK_CANCEL_OPTION, Cancel returns 1.
		return JOptionPane.showOptionDialog(parentComponent, message, DialogConstants
				.getString("WARNING"), optionType, JOptionPane.WARNING_MESSAGE, 
				null, optionList.toArray(), defaultButton);
	}
}
