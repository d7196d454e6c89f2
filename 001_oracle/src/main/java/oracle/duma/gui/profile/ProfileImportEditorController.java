/*
 * Imports a saved migration profile from an XML file into a MigrationProfileImportModel and shows
 * the import in an IDE editor with a progress bar. init reads the head of the file with a filtered
 * StAX reader. It sets the expected unit total and queues the database-level and table-level
 * tasks. A producer thread then keeps reading the same reader: it builds column tasks in batches
 * and then one attribute task, while a consumer thread pops tasks and hands each to the model. The
 * two threads pass tasks through a list capped at MAX_INVENTORY_COUNT and wake each other with
 * wait/notifyAll on each other's monitor. jobTimes counts imported units and drives a timer that
 * refreshes the progress bar and the four profile tables once a second. Every builder advances the
 * one shared reader, so they must run in document order: database, tables, columns, attributes.
 */
package oracle.duma.gui.profile;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import javax.xml.namespace.QName;
import javax.xml.stream.EventFilter;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import oracle.duma.data.profile.AttributeProfile;
import oracle.duma.data.profile.ColumnProfile;
import oracle.duma.data.profile.DatabaseProfile;
import oracle.duma.data.profile.TableProfile;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.util.DMULogger;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;

public class ProfileImportEditorController
{
    /**
     * Created anew by openEditor; every import unit is built against it, and the consumer thread
     * calls its doImport for each batch.
     */
    private MigrationProfileImportModel m_profileImportModel;
    /**
     * Drives the once-a-second progress refresh; a java.util.Timer that has been cancelled rejects
     * any later schedule call with IllegalStateException.
     */
    private Timer timer = new Timer();
    /**
     * Created lazily by doImport as a cached pool, so the consumer and the producer each get their
     * own thread; shutdownImportJob interrupts both through it.
     */
    private ExecutorService exec;
    private ProfileImportEditorPanel m_profileImportEditorPanel;
    /**
     * When false, the reader filter in init drops the ScanProcess, ScanBufferSize, ConvertProcess
     * and ParallelDegree start elements, so those database settings are never turned into import
     * units.
     */
    private boolean isEnvParamSelected = true;
    /**
     * Path of the XML profile file; it must be set before openEditor or doImport, since init opens
     * it directly with a FileReader.
     */
    private String filePath;
    private DatabaseProperties m_dbProperties;
    /**
     * The single event reader shared by init and every build or read helper; each helper resumes
     * exactly where the previous one stopped, which is why the helpers are called strictly in
     * document order.
     */
    private XMLEventReader xmlEventReader = null;
    /**
     * Number of units handed to the model so far; reset to 0 by doImport, advanced by the consumer
     * and read by the progress timer.
     */
    private Integer jobTimes;

    /**
     * Batch threshold for column units; buildColumnProfileTask checks it before reading each event
     * and stops only once the count exceeds it, so a full batch holds 5001 columns.
     */
    public static final int PROFILE_COUNT_IMPORT_ONCE = 5000;
    /**
     * The producer blocks while the inventory already holds this many tasks (3), which limits how
     * many parsed batches wait for the consumer.
     */
    public static final int MAX_INVENTORY_COUNT = 3;

    // task types
    private static final int DATABASE_PROFILE_TYPE = 1;
    /**
     * Tags stored in each ProfileImportTask and passed to refreshTaskList; the attribute tag also
     * marks the last task, which stops the producer and makes the consumer pass true as the
     * last-commit flag.
     */
    private static final int TABLES_PROFILE_TYPE = 2;
    private static final int COLUMN_PROFILE_TYPE = 3;
    private static final int ATTRIBUTE_PROFILE_TYPE = 4;

    /**
     * Queue of parsed tasks between producer and consumer, first in first out because pop removes
     * index 0; all access goes through getInventory, pop and push, which lock the controller.
     */
    private ArrayList<ProfileImportTask> m_taskInventory = new ArrayList<ProfileImportTask>(MAX_INVENTORY_COUNT);
    /**
     * Each worker's monitor is also the one the other side notifies: the consumer notifies this
     * producer after importing a task, and the producer notifies the consumer after building one.
     */
    private TaskUnitProducer m_taskUnitProducer = new TaskUnitProducer(this);
    private TaskUnitConsumer m_taskUnitConsumer = new TaskUnitConsumer(this);
    private boolean isLoadFinished;
    private boolean isDBProfileLoadFinished;
    /**
     * Set when the column phase ends, either because the parsed count reached m_columnsNum or
     * because buildColumnProfileTask met the attributes element; after that getProfileImportTask
     * only builds the attribute task.
     */
    private boolean isColumnProfileLoadFinished =  false;
    /**
     * Set once the attribute task is built; getProfileImportTask then returns null.
     */
    private boolean isAttrProfileLoadFinished = false;
    /**
     * Expected unit total: the profile element's num plus the database units built by init; it
     * stays null until the profile element is read, and doImport starts nothing while it is null.
     */
    private Integer totalProfileNum;
    private CountDownLatch m_countDownWapper;
    /**
     * Column count from the columns element's num, set either by buildTableProfileTask when it
     * reaches that element or lazily by readColumnsNum; compared with m_columnsNumHaveRead to end
     * the column phase.
     */
    private Integer m_columnsNum;
    private Integer m_columnsNumHaveRead;
    private Integer m_attributeNum;

    protected final static DMULogger m_logger =
            DMULogger.getLogger(ProfileImportEditorController.class.getName());
    /**
     * Two separate monitors: the first makes shutdowns run one at a time, the second makes
     * getProfileImportTask advance the shared reader on one thread at a time.
     */
    private Object objectShutdownJob = new Object();
    private Object profileWrapper = new Object();

    public ProfileImportEditorController(DatabaseProperties p_dbProperties)
    {
        m_dbProperties = p_dbProperties;
    }


    public boolean isEnvParamSelected()
    {
        return isEnvParamSelected;
    }

    public void setEnvParamSelected(boolean envParamSelected)
    {
        isEnvParamSelected = envParamSelected;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    /**
     * Registers the editor addin if it is not yet registered, builds a fresh model and panel,
     * opens the panel in an IDE editor and then starts the import right away, so the file path
     * must already be set.
     */
    public void openEditor()
    {
        AddinManager addinManager = AddinManager.getAddinManager();
        if(!addinManager.isRegisteredAddin(ProfileImportEditorAddin.class.getName()))
            addinManager.registerAddin(ProfileImportEditorAddin.class.getName());

        //init model
        m_profileImportModel = new MigrationProfileImportModel(m_dbProperties);

        m_profileImportEditorPanel = new ProfileImportEditorPanel(this);
        Context editorContext = Context.newIdeContext(new ProfileImportEditorNode(m_profileImportEditorPanel));
        OpenEditorOptions options =
                new OpenEditorOptions(editorContext, ProfileImportEditor.class);

        options.setFlags(5, true);
        options.setFlags(1, true);

        EditorManager.getEditorManager().openEditor(options);

        doImport();
    }

    /**
     * Reads the file head through init, then starts both worker threads and the progress timer. It
     * returns without starting anything when totalProfileNum is still null after init.
     */
    public void doImport()
    {
        m_profileImportEditorPanel.setStartTime(new Date());
        init();
        if(totalProfileNum == null)
            return;
        // Progress starts at 1; the timer then maps 0 to totalProfileNum imported units onto the
        // range 1 to 99.
        m_profileImportEditorPanel.getProgressBar().setValue(1);
        jobTimes = 0;

        if(exec == null)
            exec = Executors.newCachedThreadPool();

        // Start order matters little: the consumer waits until the inventory holds a task, and
        // init may already have queued the database and table tasks.
        exec.execute(m_taskUnitConsumer);
        exec.execute(m_taskUnitProducer);

        TimerTask o = new TimerTask(){

            // The total is captured when the timer task is created, after init has added the
            // database units to it.
            final int TaskCount = totalProfileNum;

            // Spreads 98 percent over all units; for example, a total of 200 gives 0.49 per unit,
            // so jobTimes 100 yields (int)49 + 1 = 50 and jobTimes 200 yields 99.
            final float progressPerUnit = 98.0f / TaskCount;

            public void run()
            {
                int intValue = getJobTimes();
                final int value = (int) (progressPerUnit * intValue) + 1;
                // Swing components are touched only on the event thread; the four
                // fireTableDataChanged calls make the profile tables re-read their models.
                SwingUtilities.invokeLater(new Runnable(){

                    public void run()
                    {
                        m_profileImportEditorPanel.getProgressBar().setValue(value);
                        m_profileImportEditorPanel.getDBProfileTable().getModel().fireTableDataChanged();
                        m_profileImportEditorPanel.getColumnsProfileTable().getModel().fireTableDataChanged();
                        m_profileImportEditorPanel.getTablesProfileTable().getModel().fireTableDataChanged();
                        m_profileImportEditorPanel.getAttsProfileTable().getModel().fireTableDataChanged();
                    }
                });
            }
        };
        // Runs at once and then every 1000 ms until shutdownImportJob cancels the timer.
        timer.schedule(o, 0, 1000);
    }

    public MigrationProfileImportModel getModel()
    {
        return m_profileImportModel;
    }

    /**
     * Cancels the progress timer and, if the executor exists and has not terminated, calls
     * shutdownNow. That interrupts the wait calls of the consumer and producer and ends their
     * loops. Overlapping calls run one after another because of the lock on objectShutdownJob.
     */
    public void shutdownImportJob()
    {
        synchronized (objectShutdownJob)
        {
            timer.cancel();
            if(exec != null && !exec.isTerminated())
            {
                exec.shutdownNow();
                while(!exec.isShutdown())
                {
                    try
                    {
                        exec.awaitTermination(1000L, TimeUnit.MILLISECONDS);
                    } catch(InterruptedException _ex) {}
                }
            }
        }
    }


    /**
     * In this class only the producer calls this. It returns column batches until
     * m_columnsNumHaveRead reaches m_columnsNum, then one attribute task, then null. Example: with
     * 12000 columns the calls yield batches of 5001, 5001 and 1998 columns, and the fourth call
     * builds the attribute task.
     */
    public ProfileImportTask getProfileImportTask()
    {
        synchronized(profileWrapper) {
            if(isAttrProfileLoadFinished)
                return null;

            if(isColumnProfileLoadFinished)
                return buildAttsProfileTask();

            // Null means buildTableProfileTask stopped after its table count without reaching the
            // columns element, so the count is read ahead here.
            if(m_columnsNum == null)
            {
                m_columnsNum = readColumnsNum();
                m_columnsNumHaveRead = 0;
            }

            // Also ends the column phase at once for a column count of 0, which is also what
            // readColumnsNum returns when it finds no count.
            if(m_columnsNumHaveRead >= m_columnsNum)
            {
                isColumnProfileLoadFinished = true;
                return buildAttsProfileTask();
            }

            ProfileImportTask buf = null;
            buf = buildColumnProfileTask();
            // Advances by the number of columns this batch actually parsed, which is at most 5001.
            m_columnsNumHaveRead += buf.getTask().size();
            return buf;
        }
    }

    /**
     * Clears the inventory, opens the file through a filtered event reader and reads the head of
     * the document. The profile element's num becomes the total, the database section becomes one
     * task whose size is added to the total, and a non-empty tables section becomes a second task.
     * It stops after the tables element and leaves the rest of the stream for the producer.
     */
    private void init()
    {
        getInventory().clear();
        final String DATABASE = "database";
        final String TABLES = "tables";
        final String NUM = "num";
        final String PROFILE = "profile";

        final String SCHEMAS = "schemas";
        final String SCHEMA = "schema";

        XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
        // the profile file needs no DTD or external entities
        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        try
        {
            // The file goes through the event reader and then through the filter, so every helper
            // that reads xmlEventReader later sees only filtered events; FileReader decodes with
            // the platform default charset.
            xmlEventReader = xmlInputFactory
                .createFilteredReader(xmlInputFactory.createXMLEventReader(new FileReader(getFilePath())),
                                      new EventFilter()
                                      {
                                          // Rejects only the matching start events; their text and
                                          // end events still pass, and the builders ignore text
                                          // that does not follow a start element they handle.
                                          // Names are compared as QName strings, which carry a
                                          // braced namespace prefix when one is set.
                                          public boolean accept(XMLEvent xmlEvent)
                                          {
                                              if(xmlEvent.isStartElement())
                                              {
                                                  String s = xmlEvent.asStartElement().getName().toString();
                                                  // The schemas and schema start tags are dropped, so
                                                  // no builder ever sees them.
                                                  if(s.equals(SCHEMAS))
                                                  {
                                                      return false;
                                                  }
                                                  if(s.equals(SCHEMA))
                                                  {
                                                      return false;
                                                  }
                                                  if(!isEnvParamSelected() && (s
                                                      .equals(DatabaseProfile.ScanProcess.toXmlString()) ||
                                                      s.equals(DatabaseProfile.ScanBufferSize.toXmlString()) ||
                                                      s.equals(DatabaseProfile.ConvertProcess.toXmlString()) ||
                                                      s.equals(DatabaseProfile.ParallelDegree.toXmlString())))
                                                  {
                                                      return false;
                                                  }
                                              }
                                              return true;
                                          }
                                      });

            while(xmlEventReader.hasNext())
            {
                XMLEvent xmlEvent = xmlEventReader.nextEvent();

                // skip white space
                if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                    continue;

                if(xmlEvent.isStartElement())
                {
                    StartElement startElement = xmlEvent.asStartElement();
                    String nodeName = xmlEvent.asStartElement().getName().toString();

                    if(nodeName.equals(PROFILE))
                    {
                        // The file's declared unit count; the database units are added to it
                        // below.
                        Attribute numAttr = startElement.getAttributeByName(new QName(NUM));
                        totalProfileNum = Integer.parseInt(numAttr.getValue());
                    }

                    // buildDbProfileTask advances the shared reader past the database settings, so
                    // this loop resumes after them.
                    if(nodeName.equals(DATABASE))
                    {
                        //get database profile task.
                        ArrayList<ProfileImportUnit> dbTaskUnit = buildDbProfileTask();
                        // Database units are counted on top of the declared num, so the progress
                        // total includes them; this needs the profile element to come first, or
                        // totalProfileNum is still null here.
                        totalProfileNum += dbTaskUnit.size();
                        ProfileImportTask task = new ProfileImportTask();
                        task.setTask(dbTaskUnit);
                        task.setType(DATABASE_PROFILE_TYPE);
                        getInventory().add(task);
                    }

                    if(nodeName.equals(TABLES))
                    {
                        //get table profile task
                        Integer num;
                        Attribute numAttr = startElement.getAttributeByName(new QName(NUM));
                        num = Integer.parseInt(numAttr.getValue());

                        //build table profile task unit.
                        if(num > 0)
                        {
                            // Reached only when num is greater than 0, so an empty tables section
                            // queues no table task.
                            ArrayList<ProfileImportUnit> tblTaskUnit = buildTableProfileTask(num);
                            ProfileImportTask task = new ProfileImportTask();
                            task.setTask(tblTaskUnit);
                            task.setType(TABLES_PROFILE_TYPE);
                            getInventory().add(task);
                        }

                        // Ends the head scan; everything after the tables section is read later by
                        // the producer through the same reader.
                        break;
                    }
                }
            }
        } catch(FileNotFoundException p_e)
        {
            // Errors are only logged; totalProfileNum can then stay null, and doImport returns
            // early.
            m_logger.logException(Level.SEVERE, p_e);
        } catch(XMLStreamException p_e)
        {
            m_logger.logException(Level.SEVERE, p_e);
        }

    }

    /**
     * Reads the database-level settings that follow the database element. It stops once the
     * OIErrorHandling element has been read or a tables start element appears. Each setting it
     * keeps becomes a DatabaseProfileImportUnit whose value is the element text parsed as a
     * BigDecimal.
     */
    private ArrayList<ProfileImportUnit> buildDbProfileTask()
    {
        ArrayList<ProfileImportUnit> buf = new ArrayList<ProfileImportUnit>();
        try
        {
            while(xmlEventReader.hasNext())
            {
                XMLEvent xmlEvent = xmlEventReader.nextEvent();
                if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                    continue;

                if(xmlEvent.isStartElement())
                {
                    StartElement startElement = xmlEvent.asStartElement();
                    String nodeName = xmlEvent.asStartElement().getName().toString();

                    if(nodeName.equals(DatabaseProfile.Property.toXmlString()))
                    {
                        // getElementText reads through the matching end tag, so the outer loop
                        // resumes after this element.
                        String eleText = xmlEventReader.getElementText();
                        BigDecimal value = new BigDecimal(eleText);
                        // Property counts only when its integer part is non-zero: text 2 adds
                        // three units, each valued 2, while 0 or 0.5 adds none.
                        if(value != null && value.intValue() != 0)
                        {
                            buf.add(new DatabaseProfileImportUnit(DatabaseProfile.EnableRowMoveForPartTable,
                                                                  value, getModel()));
                            buf.add(new DatabaseProfileImportUnit(DatabaseProfile.CTASWithRowMoveDisabled,
                                                                  value, getModel()));
                            buf.add(new DatabaseProfileImportUnit(DatabaseProfile.CTASWithUserLOBSeg, value,
                                                                  getModel()));
                        }
                    } else if(nodeName.equals(DatabaseProfile.TargetCharSet.toXmlString()))
                    {
                        String eleText = xmlEventReader.getElementText();
                        BigDecimal value = new BigDecimal(eleText);
                        // TargetCharSet is likewise kept only when its integer part is non-zero.
                        if(value != null && value.intValue() != 0)
                        {
                            buf.add(new DatabaseProfileImportUnit(DatabaseProfile.TargetCharSet, value,
                                                                  getModel()));
                        }
                    } else if(nodeName.equals(DatabaseProfile.AssumedCharset.toXmlString()))
                    {
                        String eleText = xmlEventReader.getElementText();
                        BigDecimal value = new BigDecimal(eleText);
                        // AssumedCharset follows the same non-zero rule as Property and
                        // TargetCharSet.
                        if(value != null && value.intValue() != 0)
                        {
                            buf.add(new DatabaseProfileImportUnit(DatabaseProfile.AssumedCharset, value,
                                                                  getModel()));
                        }
                    } else
                    {
                        // All other settings are looked up by element name in
                        // DEFAULT_NULL_PROFILES; an empty element adds no unit.
                        for(DatabaseProfile profile : DatabaseProfile.DEFAULT_NULL_PROFILES)
                        {
                            if(nodeName.equals(profile.toXmlString()))
                            {
                                String eleText = xmlEventReader.getElementText();
                                if(eleText != null && !eleText.equals(""))
                                {
                                    BigDecimal value = new BigDecimal(eleText);
                                    buf.add(new DatabaseProfileImportUnit(profile, value, getModel()));
                                }
                                // OIErrorHandling is treated as the last database setting;
                                // returning here hands control back to init.
                                if(nodeName.equals(DatabaseProfile.OIErrorHandling.toXmlString()))
                                {
                                    return buf;
                                }
                            }
                        }
                        // A tables start element also ends the database section.
                        if(nodeName.equals("tables"))
                        {
                            return buf;
                        }
                    }
                }
            }
        } catch(XMLStreamException xmlStreamException)
        {
            m_logger.logException(Level.SEVERE, xmlStreamException);
        }
        return buf;
    }

    /**
     * Parses up to num table elements into TableProfileImportUnits, each keyed by the UserName and
     * TableName attributes plus any child element whose name matches a TableProfile. It stops
     * after num tables, at the end of the stream, or on a columns start element, whose num it
     * stores in m_columnsNum.
     */
    private ArrayList<ProfileImportUnit> buildTableProfileTask(int num)
    {
        ArrayList<ProfileImportUnit> buf = new ArrayList<ProfileImportUnit>();
        try
        {
            while(xmlEventReader.hasNext())
            {
                // Checked before reading the next event, so after the last table the reader stays
                // just past that table's end tag.
                if(num == 0)
                {
                    break;
                }
                XMLEvent xmlEvent = xmlEventReader.nextEvent();
                if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                    continue;

                if(!xmlEvent.isStartElement())
                {
                    continue;
                }

                StartElement startElement = xmlEvent.asStartElement();
                String nodeName = xmlEvent.asStartElement().getName().toString();
                Map tableMap = new HashMap();

                if(nodeName.equals("table"))
                {
                    tableMap.clear();
                    //get parent name and value
                    Attribute userNameAtt =
                        startElement.getAttributeByName(new QName(TableProfile.UserName.toXmlString()));
                    String parentNameValue = userNameAtt.getValue();
                    tableMap.put(TableProfile.UserName, parentNameValue);

                    //get node name and value
                    Attribute tableNameAttr =
                        startElement.getAttributeByName(new QName(TableProfile.TableName.toXmlString()));
                    String tableNameValue = tableNameAttr.getValue();
                    tableMap.put(TableProfile.TableName, tableNameValue);
                    //get table lvl profiles
                    while(xmlEventReader.hasNext())
                    {
                        xmlEvent = xmlEventReader.nextEvent();
                        if(xmlEvent.isEndElement() && xmlEvent.asEndElement().getName().toString()
                            .equals("table"))
                        {
                            // Each table becomes one unit only at its end tag, and only then is
                            // num decremented.
                            TableProfileImportUnit tblImportUnit =
                                new TableProfileImportUnit(tableMap, getModel());
                            buf.add(tblImportUnit);
                            num--;
                            break;
                        }

                        if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                            continue;

                        if(!xmlEvent.isStartElement())
                            continue;

                        String tmpNodeName = xmlEvent.asStartElement().getName().toString();
                        // Child elements not listed in TableProfile.ALL_PROFILES are skipped;
                        // their text then arrives as character events and is ignored.
                        for(TableProfile profile : TableProfile.ALL_PROFILES)
                        {
                            if(tmpNodeName.equals(profile.toXmlString()))
                            {
                                // Table values are kept as raw strings, unlike the BigDecimal
                                // database values; getElementText leaves the reader after the
                                // child's end tag.
                                tableMap.put(profile, xmlEventReader.getElementText());
                                break;
                            }
                        }
                    }
                } else if(nodeName.equals("columns"))
                {
                    //go to columns profile node;
                    Attribute numAttr = startElement.getAttributeByName(new QName("num"));
                    // The columns start event is consumed here, so storing its count lets
                    // getProfileImportTask skip readColumnsNum.
                    m_columnsNum = Integer.parseInt(numAttr.getValue());
                    break;
                }
            }
        } catch(XMLStreamException xmlStreamException)
        {
            m_logger.logException(Level.SEVERE, xmlStreamException);
        }
        return buf;
    }

    /**
     * Reads ahead to the columns element and returns its num. It returns 0 if a column element
     * appears first, if the stream ends, or if a stream error occurs.
     */
    private int readColumnsNum()
    {
        int buf = 0;
        try
        {
            while(xmlEventReader.hasNext())
            {
                XMLEvent xmlEvent = xmlEventReader.nextEvent();
                if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                    continue;

                if(!xmlEvent.isStartElement())
                {
                    continue;
                }
                StartElement startElement = xmlEvent.asStartElement();
                String nodeName = xmlEvent.asStartElement().getName().toString();

                if(nodeName.equals("columns"))
                {
                    //go to columns profile node;
                    Attribute numAttr = startElement.getAttributeByName(new QName("num"));
                    buf = Integer.parseInt(numAttr.getValue());
                    break;
                }
                else if(nodeName.equals("column"))
                {
                    break;
                }
            }
        }catch(XMLStreamException xmlStreamException)
        {
            return buf;
        }
        return buf;
    }

    /**
     * Builds one batch of ColumnProfileImportUnits from consecutive column elements, each keyed by
     * the UserName, TableName and ColumnName attributes plus matching ColumnProfile children. The
     * batch ends when it passes PROFILE_COUNT_IMPORT_ONCE, at the end of the stream, or on the
     * attributes element, which also ends the column phase.
     */
    private ProfileImportTask buildColumnProfileTask()
    {
        ArrayList<ProfileImportUnit> buf = new ArrayList<ProfileImportUnit>();
        int columnProfileTaskCount = 0;
        Map columnMap = new HashMap();
        try
        {
            while(xmlEventReader.hasNext())
            {
                //reach threshold, take a pause.
                if(columnProfileTaskCount > PROFILE_COUNT_IMPORT_ONCE)
                    break;

                XMLEvent xmlEvent = xmlEventReader.nextEvent();
                if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                    continue;

                if(!xmlEvent.isStartElement())
                {
                    continue;
                }

                StartElement startElement = xmlEvent.asStartElement();
                String nodeName = xmlEvent.asStartElement().getName().toString();
                if(nodeName.equals("column"))
                {
                    columnMap.clear();
                    //get parent name and value
                    Attribute userNameAtt =
                        startElement.getAttributeByName(new QName(ColumnProfile.UserName.toXmlString()));
                    String parentNameValue = userNameAtt.getValue();
                    columnMap.put(ColumnProfile.UserName, parentNameValue);

                    //get parent name and value
                    Attribute tableNameAtt =
                        startElement.getAttributeByName(new QName(ColumnProfile.TableName.toXmlString()));
                    String grandParentNameValue = tableNameAtt.getValue();
                    columnMap.put(ColumnProfile.TableName, grandParentNameValue);

                    //get node name and value
                    Attribute columnNameAtt =
                        startElement.getAttributeByName(new QName(ColumnProfile.ColumnName.toXmlString()));
                    String columnNameValue = columnNameAtt.getValue();
                    columnMap.put(ColumnProfile.ColumnName, columnNameValue);

                    //get column lvl profiles
                    while(xmlEventReader.hasNext())
                    {
                        xmlEvent = xmlEventReader.nextEvent();
                        if(xmlEvent.isEndElement() && xmlEvent.asEndElement().getName().toString()
                            .equals("column"))
                        {
                            ColumnProfileImportUnit clumnImportUnit =
                                new ColumnProfileImportUnit(columnMap, getModel());
                            buf.add(clumnImportUnit);
                            columnProfileTaskCount++;
                            break;
                        }

                        if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                            continue;

                        if(!xmlEvent.isStartElement())
                            continue;

                        String tmpNodeName = xmlEvent.asStartElement().getName().toString();
                        // Matching is by element name against ColumnProfile.ALL_PROFILES; the
                        // first match takes the element's raw text.
                        for(ColumnProfile profile : ColumnProfile.ALL_PROFILES)
                        {
                            if(tmpNodeName.equals(profile.toXmlString()))
                            {
                                columnMap.put(profile, xmlEventReader.getElementText());
                                break;
                            }
                        }
                    }
                } else if(nodeName.equals("attributes"))
                {
                    //go the attr profile node;
                    Attribute numAttr = startElement.getAttributeByName(new QName("num"));
                    m_attributeNum = Integer.parseInt(numAttr.getValue());

                    ProfileImportTask task = new ProfileImportTask();
                    task.setTask(buf);
                    task.setType(COLUMN_PROFILE_TYPE);
                    // Reaching attributes ends the column phase even if fewer than m_columnsNum
                    // columns were read, and the columns gathered so far are returned as this
                    // batch.
                    isColumnProfileLoadFinished = true;
                    return task;
                }
            }
        } catch(XMLStreamException xmlStreamException)
        {
            m_logger.logException(Level.SEVERE, xmlStreamException);
        }

        // Reached on the batch limit, at the end of the stream or after a logged error; the column
        // phase continues, and getProfileImportTask decides by count whether it is done.
        ProfileImportTask task = new ProfileImportTask();
        task.setTask(buf);
        task.setType(COLUMN_PROFILE_TYPE);
        return task;
    }

    public DatabaseProperties getDatabaseProperties()
    {
        return m_dbProperties;
    }


    /**
     * Reads every remaining attribute element into a single task with no batch limit. Each becomes
     * an AttributeProfileImportUnit keyed by the UserName, TypeName and AttributeName attributes
     * plus matching AttributeProfile children.
     */
    private ProfileImportTask buildAttsProfileTask()
    {
        ArrayList<ProfileImportUnit> buf = new ArrayList<ProfileImportUnit>();
        Map attMap = new HashMap();
        try
        {
            while(xmlEventReader.hasNext())
            {
                XMLEvent xmlEvent = xmlEventReader.nextEvent();
                if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                    continue;

                if(!xmlEvent.isStartElement())
                {
                    continue;
                }

                StartElement startElement = xmlEvent.asStartElement();
                String nodeName = xmlEvent.asStartElement().getName().toString();

                // Only attribute start elements produce units; any other start element in this
                // section is passed over.
                if(nodeName.equals("attribute"))
                {
                    attMap.clear();
                    //get parent name and value
                    Attribute userNameAtt =
                        startElement.getAttributeByName(new QName(AttributeProfile.UserName.toXmlString()));
                    String parentNameValue = userNameAtt.getValue();
                    attMap.put(AttributeProfile.UserName, parentNameValue);

                    //get parent name and value
                    Attribute typeNameAtt =
                        startElement.getAttributeByName(new QName(AttributeProfile.TypeName.toXmlString()));
                    String grandParentNameValue = typeNameAtt.getValue();
                    attMap.put(AttributeProfile.TypeName, grandParentNameValue);

                    //get node name and value
                    Attribute attributeNameAtt =
                        startElement.getAttributeByName(new QName(AttributeProfile.AttributeName.toXmlString()));
                    String attriubteNameValue = attributeNameAtt.getValue();
                    attMap.put(AttributeProfile.AttributeName, attriubteNameValue);

                    //get attribute lvl profiles
                    while(xmlEventReader.hasNext())
                    {
                        xmlEvent = xmlEventReader.nextEvent();
                        if(xmlEvent.isEndElement() && xmlEvent.asEndElement().getName().toString()
                            .equals("attribute"))
                        {
                            AttributeProfileImportUnit attImportUnit =
                                new AttributeProfileImportUnit(attMap, getModel());
                            buf.add(attImportUnit);
                            break;
                        }

                        if(xmlEvent.isCharacters() && ((Characters)xmlEvent).isWhiteSpace())
                            continue;

                        if(!xmlEvent.isStartElement())
                            continue;

                        String tmpNodeName = xmlEvent.asStartElement().getName().toString();
                        for(AttributeProfile profile : AttributeProfile.ALL_PROFILES)
                        {
                            if(tmpNodeName.equals(profile.toXmlString()))
                            {
                                attMap.put(profile, xmlEventReader.getElementText());
                            }
                        }
                    }
                }
            }
        } catch(XMLStreamException xmlStreamException)
        {
            m_logger.logException(Level.SEVERE, xmlStreamException);
        }

        ProfileImportTask task = new ProfileImportTask();
        task.setTask(buf);
        task.setType(ATTRIBUTE_PROFILE_TYPE);
        // Set whether or not the stream ended early or failed, so the next getProfileImportTask
        // call returns null, and the attribute type tells the producer to stop.
        isAttrProfileLoadFinished = true;
        return task;
    }

    /**
     * Locks the controller, as pop and push do, so both worker threads see the same list state.
     */
    private synchronized ArrayList<ProfileImportTask> getInventory()
    {
        return m_taskInventory;
    }


    /**
     * Removes from the front, so tasks are imported in the order the producer parsed them; returns
     * null when the list is empty.
     */
    private synchronized ProfileImportTask pop()
    {
        if(getInventory().size() > 0)
            return getInventory().remove(0);
        else
            return null;
    }

    private synchronized void push(ProfileImportTask p_taskList)
    {
        getInventory().add(p_taskList);
    }

    private Integer getJobTimes()
    {
        return jobTimes;
    }

    public synchronized boolean getIsLoadFinished()
    {
        return isLoadFinished;
    }

    public synchronized void setIsLoadFinished(boolean isLoadFinished)
    {
        this.isLoadFinished = isLoadFinished;
    }

    /**
     * Drops the controller's references to the model, panel and both workers; the workers read
     * these fields while they run, so stop the import with shutdownImportJob before calling this.
     */
    public void clear()
    {
        m_profileImportModel = null;
        m_profileImportEditorPanel = null;
        m_taskUnitProducer = null;
        m_taskUnitConsumer = null;
    }

    /**
     * Takes one task per loop from the inventory and imports it through the model. It waits on its
     * own monitor while the inventory is empty. It imports while holding the producer's monitor,
     * so the producer cannot pass its capacity check meanwhile, and then notifies the producer.
     */
    private class TaskUnitConsumer implements Runnable
    {
        private ProfileImportEditorController m_controller;

        public TaskUnitConsumer(ProfileImportEditorController m_conf)
        {
            m_controller = m_conf;
        }

        public void run()
        {
            Thread.currentThread().setName("ProfileImportTaskUnitConsumer");
            try
            {
                while(!Thread.interrupted())
                {
                    synchronized(this)
                    {
                        while(m_controller.getInventory().size() == 0)
                        {
                            wait();
                        }
                        // The loop ends once the imported count matches the total; this is checked
                        // only after a task has arrived.
                        if(jobTimes == totalProfileNum)
                            return;
                    }

                    // Holding the producer's monitor matches the producer's wait on itself; the
                    // notifyAll below wakes it once a slot may be free.
                    synchronized(m_controller.m_taskUnitProducer)
                    {
                        ProfileImportTask task = m_controller.pop();
                        ProfileImportTask buf = task;
                        boolean isLastCommit = false;
                        List<ProfileImportUnit> buffer = buf.getTask();
                        // Shows the batch and its type tag in the panel before it is imported.
                        m_profileImportEditorPanel.refreshTaskList(buffer,buf.getType());
                        // True when this batch brings the count to the total or is the attribute
                        // task; for example, a total of 10500 with 5500 done and a batch of 5000
                        // gives 10500, so doImport receives true.
                        if(buffer.size() + jobTimes == totalProfileNum || buf.getType() == ATTRIBUTE_PROFILE_TYPE)
                            isLastCommit = true;
                        m_profileImportModel.doImport(buffer, isLastCommit);
                        // Advanced only after the import, so the timer never counts units that are
                        // still being imported.
                        jobTimes += buffer.size();
                        m_controller.m_taskUnitProducer.notifyAll();
                    }
                }
            } catch(InterruptedException e)
            {
                return;
            } catch(Exception e)
            {
                m_logger.logException(Level.SEVERE, e);
                return;
            }
        }
    }

    /**
     * Repeatedly asks getProfileImportTask for the next task and queues non-empty ones. It waits
     * on its own monitor while the inventory is full or once the attribute task is done. It builds
     * each task while holding the consumer's monitor and then notifies the consumer.
     */
    private class TaskUnitProducer implements Runnable
    {
        private ProfileImportEditorController m_controller;

        /**
         * Set after the attribute task; from then on the producer only waits until
         * shutdownImportJob interrupts it.
         */
        private boolean isFinishedProduct;

        public TaskUnitProducer(ProfileImportEditorController m_conf)
        {
            m_controller = m_conf;
        }

        public void run()
        {
            Thread.currentThread().setName("ProfileImportTaskUnitProducer");
            try
            {
                while(!Thread.interrupted())
                {
                    synchronized(this)
                    {
                        while(m_controller.getInventory().size() >= MAX_INVENTORY_COUNT || isFinishedProduct)
                        {
                            wait();
                        }
                    }

                    synchronized(m_controller.m_taskUnitConsumer)
                    {
                        // Can parse up to 5001 columns, or the whole attribute section, while
                        // holding the consumer's monitor.
                        ProfileImportTask buf = getProfileImportTask();
                        // Empty batches are not queued, but the loop goes on and the consumer is
                        // still notified.
                        if(buf.getTask().size() != 0)
                        {
                            m_controller.push(buf);
                        }

                        // The attribute task is always the last one produced, even when it is
                        // empty and not queued.
                        if(buf.getType() == ATTRIBUTE_PROFILE_TYPE)
                        {
                            isFinishedProduct = true;
                        }
                        m_controller.m_taskUnitConsumer.notifyAll();
                    }
                }
            } catch(Exception e){}
        }
    }
    /**
     * One queued batch: the parsed units plus a type tag taken from the task-type constants.
     */
    private static class ProfileImportTask
    {
        private int type;
        private ArrayList<ProfileImportUnit> taskUnit;
        public ArrayList<ProfileImportUnit> getTask(){
            return taskUnit;
        }

        public void setTask(ArrayList<ProfileImportUnit> buf){
            taskUnit = buf;
        }

        public Integer getType()
        {
            return type;
        }

        public void setType(int buf){
            type = buf;
        }
    }
}
