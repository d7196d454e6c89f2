/*
 * Represents a help page as an IDE node whose node URL carries a .helpT or .help suffix on top of
 * the real page URL. The constructors and setURL split an incoming URL into a node URL and a topic
 * URL. They wrap the topic URL in a TopicWrapper that acts as both Topic and Target, and mark the
 * document as help-dependent (.helpT) or not (.help). getLongLabel derives its label lazily,
 * preferring the topic label and otherwise using getTitleFromURL, which tries a path heuristic and
 * then parses the page's HTML title element. setURL rewrites start-page URLs with a query string
 * that reports whether each of two extensions is registered or disabled.
 */
package oracle.jdevimpl.help;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.text.ChangedCharSetException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import oracle.help.common.IndirectTarget;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.library.Book;
import oracle.ide.ExtensionRegistry;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.ide.util.IdeUtil;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;

public class HelpTopicDocument extends Node {
    /**
     * setURL always replaces this with a TopicWrapper, so a Topic passed to the constructor lasts
     * only until the URL is set again.
     */
    private Topic _topic;
    private Icon _icon;
    private String _shortLabel;
    /**
     * Cached result of getLongLabel; setURL clears it and setTopic sets it directly.
     */
    private String _longLabel;
    /**
     * True for .helpT node URLs and false for .help ones; see isHelpDependent.
     */
    private boolean _helpDependent;
    /**
     * Page title cache, filled by setURL or the URL constructor, or lazily by getLongLabel.
     */
    private String _title;

    /**
     * EXT1 marks a help-dependent node URL and EXT2 any other page; _mapURL strips these suffixes
     * to get back the page URL.
     */
    public final static String EXT1 = ".helpT";
    public final static String EXT2 = ".help";

    static final Logger LOG = Logger.getLogger(HelpTopicDocument.class.getName());

    /**
     * Every instance gets both attributes, because each of the other constructors chains here
     * first.
     */
    public HelpTopicDocument() {
        _icon = HelpArb.getIcon(48);
        _shortLabel = HelpArb.getString(47);
        _helpDependent = true;
        this.getAttributes().set(ElementAttributes.CLOSEABLE);
        this.getAttributes().set(ElementAttributes.NON_RELOADABLE);
    }

    /**
     * Throws MalformedURLException when the topic's target has no URL; before that it logs the
     * target name or topic id when the target is an IndirectTarget or DynamicLinkTarget.
     */
    public HelpTopicDocument(final Topic topic) throws MalformedURLException {
        this();
        _topic = topic;

        final URL topicURL = topic.getTarget().getURL();
        if (topicURL == null) {
            String topicId = null;
            if (topic.hasTarget()) {
                if (topic.getTarget() instanceof IndirectTarget) {
                    final IndirectTarget iTarget = (IndirectTarget)topic.getTarget();
                    topicId = iTarget.getTargetName();
                } else if (topic.getTarget() instanceof DynamicLinkTarget) {
                    final DynamicLinkTarget dTarget = (DynamicLinkTarget)topic.getTarget();
                    topicId = dTarget.getTopicId();
                }
            }

            Assert.println("Failed to find URL for topic: " + topicId);
            throw new MalformedURLException("Failed to find url for topic");
        }
        // The suffixed URL is set through super, bypassing the overridden setURL, so the given
        // topic is kept rather than replaced by a TopicWrapper.
        super.setURL(URLFileSystem.ensureSuffix(topicURL, EXT1));

        // set the icon depending on the type of topic
        if (topic != null && topic instanceof MultipleTypeTopic) {
            MultipleTypeTopic mTopic = (MultipleTypeTopic)topic;
            // Each listed type code maps to an icon, and any code not listed falls through to the
            // generic icon.
            int topicType = mTopic.getTopicType();
            Icon icon = null;
            if (topicType == 2 || topicType == 8 ||
                topicType == 7) {
                icon = OracleIcons.getIcon("cuecard.png");
            } else if (topicType == 6) {
                icon = HelpArb.getIcon(87);
            } else if (topicType == 5 || topicType == 4) {
                icon = HelpArb.getIcon(48);
            } else if (topicType == 1) {
                icon = OracleIcons.getIcon("link.png");
            } else {
                // generic help icon
                icon = HelpArb.getIcon(40);
            }
            this.setIcon(icon);
        }
    }

    /**
     * Only the path heuristic of getJavadocTitle runs here, so no page is read; when it yields
     * nothing, the default short label stays.
     */
    public HelpTopicDocument(final URL url) {
        this();
        String title = getJavadocTitle(url);
        if (ModelUtil.hasLength(title)) {
            _title = title;
            _shortLabel = _title;
        }

        _topic = new TopicWrapper(url);
        // The .help suffix together with a false help-dependent flag marks this as a non-help
        // page.
        super.setURL(URLFileSystem.ensureSuffix(url, EXT2));
        _helpDependent = false;
    }


    /**
     * Splits the URL with _mapURL, rebuilds the topic and title, updates the labels and notifies
     * observers. When the resulting node URL equals the current one, nothing changes and no
     * notification is sent.
     */
    @Override
    public void setURL(final URL inputURL) {
        URL inURL = inputURL;

        /* Start page URLs get query parameters telling which
           dynamic extensions are present. */
        if (inputURL.getProtocol().equals(HelpSystemAddin.START_PAGE_PROTOCOL)) {
            // The built string, in the form name1=1&name2=0, replaces the URL's query part.
            final String queryString = buildQueryString();
            if (queryString.length() > 0) {
                inURL = URLFactory.replaceQueryPart(inputURL, queryString);
            }
        }

        final URLPair urlPair = _mapURL(inURL);
        final URL nodeURL = urlPair.getNodeURL();
        final URL topicURL = urlPair.getTopicURL();

        // nothing to do if the node URL is unchanged
        if ((this.getURL() != null) && URLFileSystem.equals(this.getURL(), nodeURL))
            return;

        super.setURL(nodeURL);

        // now do some heuristics to determine if this
        // object corresponds to a help or non help doc.
        _createTopicWrapper(topicURL);
        // The title is read from the topic URL, not the node URL, so the added suffix does not
        // change which page is opened.
        _title = getTitleFromURL(topicURL);

        // For .help pages the title also becomes the short label, while .helpT pages keep their
        // short label.
        if (URLFileSystem.hasSuffix(nodeURL, EXT1)) {
            _helpDependent = true;
        } else if (URLFileSystem.hasSuffix(nodeURL, EXT2)) {
            _shortLabel = _title;
            _helpDependent = false;
        }

        // Cleared so that the next getLongLabel call rebuilds it from the new topic.
        _longLabel = null;
        this.notifyObservers(this, new UpdateMessage(
            UpdateMessage.ATTRIBUTE_CHANGED, this));
    }

    /**
     * A suffixed URL becomes the node URL, and the topic URL is the same URL with the suffix
     * removed, e.g. page.html.helpT gives page.html. An unsuffixed URL becomes the topic URL and
     * gets .helpT added when the current node URL already ends in .helpT, else .help.
     */
    private URLPair _mapURL(final URL inURL) {
        final URLPair urlPair = new URLPair();
        if (URLFileSystem.hasSuffix(inURL, EXT1)) {
            // strip off .helpT
            urlPair.setTopicURL(URLFileSystem.convertSuffix(inURL, EXT1, ""));
            urlPair.setNodeURL(inURL);
        } else if (URLFileSystem.hasSuffix(inURL, EXT2)) {
            // strip off .help suffix if present
            urlPair.setTopicURL(URLFileSystem.convertSuffix(inURL, EXT2, ""));
            urlPair.setNodeURL(inURL);
        } else if (URLFileSystem.hasSuffix(getURL(), EXT1)) {
            urlPair.setTopicURL(inURL);
            urlPair.setNodeURL(URLFileSystem.ensureSuffix(inURL, EXT1));
        } else {
            urlPair.setTopicURL(inURL);
            urlPair.setNodeURL(URLFileSystem.ensureSuffix(inURL, EXT2));
        }
        return urlPair;
    }

    public Topic getTopic() {
        return _topic;
    }

    public void setTopic(final Topic topic) {
        _topic = topic;
        // The label is taken as the long label at once, replacing any cached value, so topic must
        // be non-null.
        _longLabel = topic.getLabel();
    }

    /**
     * Used to determine whether a help document corresponds to a content vs
     * non-content based help topic
     */
    public boolean isHelpDependent() {
        return _helpDependent;
    }

    public Icon getIcon() {
        return _icon;
    }

    public void setIcon(final Icon icon) {
        _icon = icon;
    }


    @Override
    public String getShortLabel() {
        return _shortLabel;
    }

    public void setShortLabel(final String shortLabel) {
        _shortLabel = shortLabel;
    }


    /**
     * Returns the topic label, falling back to the page title.
     * @return String
     */
    public String getLongLabel() {
        // Computed once and then cached: the topic label comes first, then the page title, which
        // is read from the target URL only if no title is cached yet. If the topic has neither a
        // label nor a target, null is returned and the lookup repeats on the next call.
        if (_longLabel == null) {
            if (_topic.getLabel() != null) {
                _longLabel = _topic.getLabel();
            } else if (_topic.hasTarget()) {
                if (_title == null) {
                    try {
                        final URL url = _topic.getTarget().getURL();
                        _title = getTitleFromURL(url);
                    } catch (MalformedURLException mex) {
                       ;
                    }
                }
                _longLabel = _title;
            }
        }
        return _longLabel;
    }

    public boolean isDirty() {
        // Always false, so the node never reports unsaved changes.
        return false;
    }

    /**
     * Replaces the topic with a wrapper for the given URL, keeping the
     * current label if the topic already pointed at that URL.
     * @param url
     */
    private void _createTopicWrapper(final URL url) {

        String label = null;

        if (_topic != null) {
            if (_topic.hasTarget()) {
                // The old URL is read inside a try because getURL may throw; any failure only
                // means the label is not carried over.
                try {
                    final URL origURL = _topic.getTarget().getURL();
                    if (URLFileSystem.equals(url, origURL)) {
                        label = _topic.getLabel();
                    }
                } catch (Exception e) { ; }
            }
        }

        _topic = new TopicWrapper(url);

        if (label != null) {
            if (_topic instanceof TopicWrapper) {
                ((TopicWrapper)_topic).setLabel(label);
            }
        }
    }

    /**
     * A minimal topic that is its own target, so hasTarget is always true and getTarget().getURL()
     * returns the wrapped URL; both icons and the parent book are always null.
     */
    private class TopicWrapper implements Topic, Target {
        private URL _url;
        private String _label;

        public TopicWrapper(URL url) {
            _url = url;
        }

        public URL getActiveIcon() { return null; }

        public URL getDefaultIcon() { return null; }

        public String getLabel()    { return _label; }

        public Book getParentBook() { return null; }

        public Target getTarget()      { return this; }

        public boolean hasTarget()  { return true; }

        public URL getURL()         { return _url; }

        public void setLabel(String label) {
            _label = label;
        }
    }


    /** Determines a title for the page at the given URL, reading the
      * HTML title element if needed.
      */
    static String getTitleFromURL(final URL url) {
        String title = null;

        final String urlPathStr = url.getPath();
        // Paths that contain either of these two action names skip all lookup and get the fixed
        // label in the else branch.
        if (urlPathStr.indexOf("truncateDocPath.do") == -1 &&
            urlPathStr.indexOf("findDocument.do") == -1) {

            // heuristics for javadoc
            title = getJavadocTitle(url);
            if (ModelUtil.hasLength(title)) {
                return title;
            }

            // A URL-encoded URL is decoded before it is opened, e.g. %20 becomes a space; a URL
            // with nothing to decode is used as is.
            URL nodeURL = url;
            final String urlStr = url.toString();
            final String str = URLDecoder.decode(urlStr);
            if (!str.equals(urlStr)) {
                nodeURL = URLFactory.newURL( str );
            }

            final ParserDelegator pd = new ParserDelegator();

            class Callback extends HTMLEditorKit.ParserCallback {

                /**
                 * Set between the TITLE start and end tags; handleText keeps only the last text
                 * chunk seen while it is set.
                 */
                private boolean inTitle;
                private String title;

                Callback() {
                    super();
                }

                @Override
                public void handleText(final char[] data, final int pos) {
                    if (inTitle) {
                        title = new String(data);
                    }
                }

                @Override
                public void handleStartTag(final HTML.Tag tag, final MutableAttributeSet attributes, final int pos) {
                    if (tag == HTML.Tag.TITLE) {
                        inTitle = true;
                    }
                }

                @Override
                public void handleEndTag(final HTML.Tag tag, final int pos) {
                    if (tag == HTML.Tag.TITLE) {
                        inTitle = false;
                    }
                }
            }

            final Callback callback = new Callback();
            // A page that does not exist gets the default string without being parsed.
            if (!URLFileSystem.exists(nodeURL)) {
                title = HelpArb.getString(59);
                return title;
            }

            InputStreamReader reader = null;
            try {
                // The page is first read as ISO-8859-1; if its meta tag declares another charset,
                // the parser, which is told not to ignore charsets, throws
                // ChangedCharSetException.
                reader =
                    new InputStreamReader(URLFileSystem.openInputStream(nodeURL),
                                          "ISO-8859-1");
                pd.parse(reader, callback, false);
            } catch (ChangedCharSetException e) {
                final String spec = e.getCharSetSpec(); // "text/html; charset=..."
                // Takes the charset name from the content-type spec, e.g. text/html; charset=UTF-8
                // gives UTF-8, and falls back to ISO-8859-1 when no charset is found.
                final Pattern p =
                    Pattern.compile("charset=\"?(.+)\"?\\s*;?", Pattern.CASE_INSENSITIVE);
                final Matcher m = p.matcher(spec);
                final String charset = m.find() ? m.group(1) : "ISO-8859-1";
                InputStreamReader realReader = null;
                try {
                    // MUST open a new stream.
                    realReader =
                            new InputStreamReader(URLFileSystem.openInputStream(nodeURL),
                                                  charset);
                    // The first parse may have stopped inside the title, so the flag is reset
                    // before parsing again with charset changes ignored.
                    callback.inTitle = false;
                    pd.parse(realReader, callback, true);
                } catch (IOException ioe) {
                    LOG.log(Level.SEVERE, "Failed to load "+nodeURL,ioe);
                } finally {
                    forceClose(realReader);
                }
            } catch (IOException ioe) {
                LOG.log(Level.SEVERE, "Failed to load "+nodeURL,ioe);
            } finally {
                forceClose(reader);
            }

            // If both parses failed or the page has no title element, the default string is used;
            // entities are then decoded and surrounding whitespace trimmed.
            title = callback.title;
            if (title == null || title.length() == 0) {
                title = HelpArb.getString(59);
            }

            return IdeUtil.decodeHTMLReservedCharacters(title).trim();
        } else {
            return "Doc Review";
        }
    }

    /**
     * Guesses a title from the URL alone, for http URLs whose host contains java and whose path
     * contains api. It returns the last path segment, e.g. /docs/api/Foo.html gives Foo.html,
     * returns an empty string for a path ending in a slash, and returns null otherwise.
     */
    private static String getJavadocTitle(final URL url) {
        String title = null;


        if (url.getProtocol().equals("http") &&
            url.getHost().indexOf("java") != -1 &&
            url.getPath().indexOf("api") != -1) {
            final int lastSlash = url.getPath().lastIndexOf("/");
            if (lastSlash != -1) {
                title = url.getPath().substring(lastSlash + 1);
            }
        }

        return title;
    }

    /** Utility method to close an InputStreamReader, if needed. */
    private static void forceClose(final java.io.InputStreamReader reader) {
        // Close failures are ignored, so the finally blocks that call this cannot replace an
        // earlier exception.
        if (reader != null)
            try { reader.close(); } catch(java.io.IOException e) { ; }
    }

    /** Construct query string telling the start page which dynamic extensions are present */
    static String buildQueryString() {
        // Each name is reported as 1 if the extension is registered or disabled, and as 0 if
        // neither.
        final String[] dynamicExtensions = new String[]
        { "oracle.webcenter.common",  // WebCenter
          "oracle.sca.modeler"        // SOA
        };

        final StringBuffer sb = new StringBuffer();
        final ExtensionRegistry registry = ExtensionRegistry.getExtensionRegistry();
        final Collection<String> disabledExtensions = registry.getDisabledExtensions();

        for(final String ext: dynamicExtensions) {
            boolean found = false;

            if (registry.findExtension(ext) != null  ||
                disabledExtensions.contains(ext)) {
                found = true;
            }

            sb.append("&")
              .append(ext)
              .append("=")
              .append(found?"1":"0");
        }
        // Removes the leading & of the first pair; the array always has two names, so there is
        // always one to remove.
        sb.deleteCharAt(0);
        return sb.toString();
    }

    /**
     * Holds the two results of _mapURL: the suffixed URL the node is stored under and the page URL
     * the topic points at.
     */
    private static final class URLPair {
        private URL _nodeURL;
        private URL _topicURL;

      public URLPair() {
      }

      public URL getNodeURL() {
        return _nodeURL;
      }

      public void setNodeURL(URL nodeURL) {
        this._nodeURL = nodeURL;
      }

      public URL getTopicURL() {
        return _topicURL;
      }

      public void setTopicURL(URL topicURL) {
        this._topicURL = topicURL;
      }
    }
}
