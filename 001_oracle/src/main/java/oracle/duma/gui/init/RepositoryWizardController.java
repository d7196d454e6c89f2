/*
 * Runs a multi-page install wizard, holds the choices its pages make, and checks an import XML
 * file against the connected database. The static launchers build a fresh controller, which
 * creates the wizard and its task-select, parameter and tablespace pages, then show the wizard in
 * a WizardDialog. The controller and dialog are kept in static fields, so waitUntilFinish and
 * getGUI reach the latest run. Pages share selections through the getters and setters.
 * checkImportFileConsistence streams the file set by setFilePath, compares its version, character
 * sets and schema users with the database, and leaves a result code and, for user mismatches, a
 * message.
 */
package oracle.duma.gui.init;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.data.profile.DatabaseProfile;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.i18n.text.OraBoot;
import oracle.ide.Ide;

/**
 * One instance per wizard run; each launch replaces the static controller and dialog, so the
 * static methods only see the most recent wizard.
 */
public class RepositoryWizardController
{

    public static final String DATA_DICTIONARY_TABLES = "Tables in Data Dictionary";
    private RepositoryInstallWizard m_wizard;
    /**
     * The current archive choice, kept apart from m_archiveRepDefValue, which only holds the
     * default the page starts from.
     */
    private boolean isArchiveRepSelected = false;
    private boolean isDeleteArchivedRepSelected = false;
    private boolean m_archiveRepDefValue = true; //刷新或归档的时候界面默认选择值为true
    private boolean m_deleteArchiveRepDefValue = false; //删除前一次repository时默认选择值为false
    private List<RepositoryWizardPage> m_pages;
    private Project m_project;
    private DatabaseProperties m_dbProperties;
    private String m_tableSpace;
    /**
     * Static and overwritten by every runCustomizedWizard call, so only one wizard's state is
     * reachable at a time.
     */
    private static RepositoryWizardController m_controller;
    private static WizardDialog m_dialog;
    private long m_repoisotrySize = 0;
    private boolean isEnvParamSelected = true;
    private String m_filePath;
    /**
     * Outcome of the last checkImportFileConsistence call: 0 when nothing was found, otherwise one
     * of the codes listed above that method.
     */
    private int m_importFileCheckResult = 0; 
    /**
     * Set only when the check result is 3; checkImportFileConsistence does not reset it, so
     * callers should read it only for result 3.
     */
    private String userNotMatchedInfo;
    
    /**
     * Opens the wizard modally on page index 0, the task-select page, without an operation code.
     */
    public static void runRepositoryWizard (DatabaseProperties props)
    {
        runCustomizedWizard(props, 0, true);
    }
    
    /**
     * Same as the one-argument launcher, but passes operationCode on to the wizard.
     */
    public static void runRepositoryWizard (DatabaseProperties props, int operationCode)
    {
        runCustomizedWizard(props, 0, true, operationCode); 
    }
    
    /**
     * startPage indexes m_pages in the order the constructor added them: 0 task select, 1
     * parameters, 2 tablespace; any index past 2 throws IndexOutOfBoundsException.
     */
    private static void runCustomizedWizard (DatabaseProperties props, int startPage, boolean modal)
    {
        m_controller = new RepositoryWizardController(props);
        RepositoryInstallWizard wizard = m_controller.getWizard();
        wizard.initWizard();
        wizard.selectPage(m_controller.m_pages.get(startPage));
        // initPage already ran in the constructor; it runs again here after the page is selected,
        // so the start page is built with the wizard's current state.
        m_controller.m_pages.get(startPage).initPage();
        
        // The dialog is parented to the IDE main window and kept statically so getGUI can return
        // it.
        m_dialog = new WizardDialog(wizard, Ide.getMainWindow(), modal);
        m_dialog.runDialog();
    }
    
    private static void runCustomizedWizard (DatabaseProperties props, int startPage, boolean modal, int operationCode)
    {
        m_controller = new RepositoryWizardController(props);
        RepositoryInstallWizard wizard = m_controller.getWizard();
        wizard.initWizard();
        wizard.selectPage(m_controller.m_pages.get(startPage));
        // The operation code is set before the start page is built again, so that the task select
        // page can preselect it.
        wizard.setOperationCode(operationCode);
        m_controller.m_pages.get(startPage).initPage();
        
        m_dialog = new WizardDialog(wizard, Ide.getMainWindow(), modal);
        m_dialog.runDialog();
    }
    
    /**
     * Private, so controllers exist only through the static launchers; m_wizard is created before
     * any page, so getWizard already returns it while the pages are built.
     */
    private RepositoryWizardController (DatabaseProperties props)
    {
        m_pages = new ArrayList<RepositoryWizardPage>();
        m_project = props.getProject();
        m_dbProperties = props;
        
        m_wizard = new RepositoryInstallWizard(this);
        
        //Task Select Page
        TaskSelectPage taskSelectPage = new TaskSelectPage(this);
        // The order of addPage calls fixes the page indexes that runCustomizedWizard's startPage
        // refers to.
        addPage(taskSelectPage);
        
        //Parameters Page
        ParameterPage parameterPage = new ParameterPage(this);
        addPage(parameterPage);
        
        //Table Space Page
        TableSpaceSelectPage tableSpacePage = new TableSpaceSelectPage(this);
        addPage(tableSpacePage);
        // Pages are initialized in a different order than they are added: tablespace first, then
        // task select, then parameters.
        tableSpacePage.initPage();
        
        taskSelectPage.initPage();
        parameterPage.initPage();
    }
    
    public RepositoryInstallWizard getWizard(){
        return m_wizard;
    }

    public String getTableSpace ()
    {
        return m_tableSpace;
    }

    public void setTableSpace (String tableSpace)
    {
        m_tableSpace = tableSpace;
    }
    
    /**
     * Polls every 500 ms and blocks the calling thread until the wizard reports finished. A
     * launcher must have run first, or m_controller is null and this throws NullPointerException.
     * An interrupt ends the wait silently.
     */
    public static void waitUntilFinish ()
    {
        try
        {
            while (!m_controller.getWizard().isFinish())
                Thread.sleep(500);
        } catch (InterruptedException e){
        }
    }

    public boolean isArchiveRepSelected ()
    {
        return isArchiveRepSelected;
    }

    public void setArchiveRepSelected (boolean isArchiveRepSelected)
    {
        this.isArchiveRepSelected = isArchiveRepSelected;
    }

    public boolean isDeleteArchivedRepSelected ()
    {
        return isDeleteArchivedRepSelected;
    }

    public void setDeleteArchivedRepSelected (boolean isDeleteArchivedRepSelected)
    {
        this.isDeleteArchivedRepSelected = isDeleteArchivedRepSelected;
    }
    
    public boolean getArchiveRepDefValue()
    {
        return m_archiveRepDefValue;
    }
    
    public void setArchiveRepDefValue(boolean def)
    {
        m_archiveRepDefValue = def;
    }

    public boolean getDeleteArchiveRepDefValue()
    {
        return m_deleteArchiveRepDefValue;
    }

    public void setDeleteArchiveRepDefValue(boolean def)
    {
        m_deleteArchiveRepDefValue = def;
    }

    public long getRepoisotrySize ()
    {
        return m_repoisotrySize;
    }

    public void setRepoisotrySize (long repoisotrySize)
    {
        this.m_repoisotrySize = repoisotrySize;
    }
    
    public boolean isEnvParamSelected()
    {
        return isEnvParamSelected;
    }

    public void setEnvParamSelected(boolean isEnvParamSelected)
    {
        this.isEnvParamSelected = isEnvParamSelected;
    }
    
    public String getFilePath ()
    {
        return m_filePath;
    }

    public void setFilePath (String filePath)
    {
        this.m_filePath = filePath;
    }
    
    public Project getProject()
    {
        return m_project;
    }
    
    public DatabaseProperties getDatabaseProperties()
    {
        return m_dbProperties;
    }
    
    public List<RepositoryWizardPage> getPages(){
        return m_pages;
    }

    public void addPage (RepositoryWizardPage newPage)
    {
        m_pages.add(newPage);
    }
    
    public WizardDialog getGUI(){
    	return m_dialog;
    }

    public int getImportFileCheckResult ()
    {
        return m_importFileCheckResult;
    }
    
    public String getUserNotMatchedInfo ()
    {
        return userNotMatchedInfo;
    }
    
    public void setUserNotMatchedInfo (String userNotMatchedInfo)
    {
        this.userNotMatchedInfo = userNotMatchedInfo;
    }
    
    public void setImportFileCheckResult (int result)
    {
        m_importFileCheckResult = result;
    }
    
    /* 
     * 1: 版本不一致
     * 2: 字符集不一致
     * 3: schema不匹配
     * 5: 未找到/读取不到
     * 6: 格式不正确
     * 7: 其他错误
     * */
    
    public void checkImportFileConsistence () throws Exception
    {
        
        // Reads the file one event at a time and stops at the first failed check or right after
        // the schemas element. Codes 1, 2 and 3 end the method normally; codes 5, 6 and 7 are set
        // and the exception is rethrown.
        XMLEventReader xmlEventReader = null;
        // Reset first so a code from an earlier run does not survive a successful check.
        setImportFileCheckResult(0);
        try 
        {
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            // External entities are turned off, so the parser does not resolve entity references
            // that point outside the file.
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // FileReader decodes with the platform default charset; a missing or unreadable path
            // raises FileNotFoundException, which maps to code 5.
            xmlEventReader = inputFactory.createXMLEventReader(new FileReader(getFilePath()));
            // Users named in the file's schemas element, gathered below and then compared with the
            // database's users.
            List <User> filedbUserList = new ArrayList<User>();
            while(xmlEventReader.hasNext())
            {
                XMLEvent event = xmlEventReader.nextEvent();
                if(event.isCharacters() && ((Characters)event).isWhiteSpace())
                    continue;
                if(event.isStartElement())
                {
                    StartElement startElement = event.asStartElement();
                    
                    // QName.toString yields "{namespace}local" when a namespace is set, so the
                    // name tests below only match elements without a namespace.
                    String curElement = startElement.getName().toString();
                    if(curElement.equals("profile") )
                    {
                        // The version must equal Double.toString(7.0), which is "7.0"; a file with
                        // "7" fails with code 1. A missing ver attribute gives a null attribute
                        // and ends in code 7.
                        String verValue = startElement.getAttributeByName(new QName("ver")).getValue();
                        if(!verValue.equals(Double.toString(7.0)))
                        {
                            setImportFileCheckResult(1);
                            return;
                        }
                    }
                    if(curElement.equals("database"))
                    {
                        // The file's source charset ID must equal the ID OraBoot gives for the
                        // connected database's character set name; otherwise the result is code 2.
                        String srcCharsetId = startElement.getAttributeByName(new QName(DatabaseProfile.SourceCharSet.toXmlString())).getValue();
                        String databaseCharSetName = m_controller.getDatabaseProperties().getDatabase().getDBCharacterSet();
                        String currentDBCharSetId = OraBoot.getInstance().getCharSetId(databaseCharSetName);
                        if(!srcCharsetId.equals(currentDBCharSetId))
                        {
                            setImportFileCheckResult(2);     
                            return;
                        }
                    }
                    if(curElement.equals(DatabaseProfile.TargetCharSet.toXmlString()))
                    {
                        // The event right after the start tag is read directly; if it is not text,
                        // as for an empty element, the wizard's charset ID is left as it was.
                        XMLEvent event1 = xmlEventReader.nextEvent();
                        if(event1.isCharacters())
                        {
                            // Only the exact text "873" selects 873; any other text, including
                            // padded whitespace, selects 871.
                            if( ((Characters)event1).getData().equals("873"))
                            {
                                getWizard().setDatabaseCharsetId(873);
                            }
                            else 
                            {
                                getWizard().setDatabaseCharsetId(871);
                            }
                        }
                    }
                    //schemas 校验
                    if(curElement.equals("schemas"))
                    {
                        // num counts child start elements, whatever their names, so it caps how
                        // many are read; 0 or a negative value reads none. Each one needs name,
                        // user and type attributes holding valid numbers where parsed, or the
                        // check ends with code 7. Example: num="2" reads two schema entries and
                        // then stops.
                        String numStr = startElement.getAttributeByName(new QName("num")).getValue();
                        int num = Integer.parseInt(numStr);
                        while(xmlEventReader.hasNext() && num >0 )
                        {
                            XMLEvent schemaEvent = xmlEventReader.nextEvent();
                            if(schemaEvent.isStartElement())
                            {
                                StartElement schemaStartElem = schemaEvent.asStartElement();
                                String schemaName = schemaStartElem.getAttributeByName(new QName("name")).getValue();
                                String userNumStr = schemaStartElem.getAttributeByName(new QName("user")).getValue();
                                String type = schemaStartElem.getAttributeByName(new QName("type")).getValue();
                                filedbUserList.add(new User(new BigDecimal(userNumStr), schemaName, new BigDecimal(type)));
                                num--;
                            }
                        }
                        // Database users arrive as maps keyed USER#, NAME and TYPE#; values of
                        // other types fail the casts and end in code 7.
                        List <Map<String, Object>> currentdbUserList = m_controller.getDatabaseProperties().getDatabase().getUsersForDMUImportFileCheck();
                        List <User> currentUserList = new ArrayList<User>();
                        for(int i = 0; i<currentdbUserList.size(); i++)
                        {
                            Map<String, Object> dbUser = currentdbUserList.get(i);
                            currentUserList.add(new User((BigDecimal)dbUser.get("USER#"), (String)dbUser.get("NAME"), (BigDecimal)dbUser.get("TYPE#")));
                        }
                        List <String> userNotExist = new ArrayList<String>();
                        List <String> userIDNotMatch = new ArrayList<String>();
                        // Each file user is matched by name and type, and the first match decides.
                        // With a differing ID the name goes to userIDNotMatch; with no match the
                        // inner loop ends with j equal to the list size and the name goes to
                        // userNotExist. Example: file SCOTT type 1 ID 100 and database SCOTT type
                        // 1 ID 105 gives an ID mismatch.
                        for(int i = 0; i<filedbUserList.size(); i++)
                        {
                            String filedbUserName = filedbUserList.get(i).getUserName();
                            BigDecimal filedbType = filedbUserList.get(i).getType();
                            int j;
                            for(j=0; j<currentUserList.size(); j++)
                            {
                                // 根据用户名和用户类型做匹配
                                if(filedbUserName.equals(currentUserList.get(j).getUserName()) && filedbType.compareTo(currentUserList.get(j).getType()) ==0)
                                {
                                    // 根据用户ID做匹配
                                    if(filedbUserList.get(i).getUserNum().compareTo(currentUserList.get(j).getUserNum()) != 0)
                                        userIDNotMatch.add(filedbUserName);
                                    break;
                                }
                            }
                            if(j==currentUserList.size())
                                userNotExist.add(filedbUserName);
                        }
                        // Code 3 does not abort the import; the message ends with a prompt asking
                        // whether to continue, and the caller decides.
                        if(userNotExist.size() !=0 || userIDNotMatch.size() !=0)
                        {
                            setImportFileCheckResult(3);     
                            String userNotMatchedInfoInternal = ""; //用户与数据库快照不匹配信息
                            userNotMatchedInfoInternal += DialogConstants.getString("DMU_IMPORT_FILE_SCHEMA_INCONSISTENT") +"\n\n";
                            // For more than 10 names the text states the full count and then lists
                            // only the first 10, nine followed by separators and the tenth closing
                            // the line. Example: 14 missing users show the count 14 and names 1 to
                            // 10.
                            if(userNotExist.size() > 10)
                            {
                                userNotMatchedInfoInternal += String.format(DialogConstants.getString("DMU_IMPORT_FILE_SCHEMA_NOT_EXIST"), userNotExist.size())+"\n\n";
                                for(int i=0; i<9; i++)
                                {
                                    userNotMatchedInfoInternal += userNotExist.get(i)+",   ";
                                }
                                userNotMatchedInfoInternal += userNotExist.get(9)+"\n"+"\n";
                            } else if (userNotExist.size() > 0 && userNotExist.size() <=10)
                            {
                                userNotMatchedInfoInternal += DialogConstants.getString("DMU_IMPORT_FILE_SCHEMA_NOT_EXIST_LESS_TEN")+"\n\n";
                                int i;
                                // The loop stops one short so the last name is added without a
                                // trailing separator; with a single name the body never runs and i
                                // stays 0.
                                for(i=0; i<userNotExist.size()-1; i++)
                                {
                                    userNotMatchedInfoInternal += userNotExist.get(i)+",   ";
                                }
                                userNotMatchedInfoInternal += userNotExist.get(i)+"\n\n";  
                            }
                            // Mismatched IDs are listed under the same rules: a count and the
                            // first 10 names above 10, otherwise all names.
                            if(userIDNotMatch.size() > 10)
                            {
                                userNotMatchedInfoInternal += String.format(DialogConstants.getString("DMU_IMPORT_FILE_USER_ID_UNMATCH"), userIDNotMatch.size())+"\n\n";
                                for(int i=0; i<9; i++)
                                {
                                    userNotMatchedInfoInternal += userIDNotMatch.get(i)+",   ";
                                }
                                userNotMatchedInfoInternal += userIDNotMatch.get(9)+"\n\n";
                            } else if (userIDNotMatch.size() > 0  && userIDNotMatch.size() <=10)
                            {
                                userNotMatchedInfoInternal += DialogConstants.getString("DMU_IMPORT_FILE_USER_ID_UNMATCH_LESS_TEN")+"\n\n";
                                int i;
                                for(i=0; i<userIDNotMatch.size()-1; i++)
                                {
                                    userNotMatchedInfoInternal += userIDNotMatch.get(i)+",   ";
                                }
                                userNotMatchedInfoInternal += userIDNotMatch.get(i)+"\n\n";  
                            }
                            userNotMatchedInfoInternal += DialogConstants.getString("PARAMETER_PAGE_DO_CONTINUE_IMPORT");
                            setUserNotMatchedInfo(userNotMatchedInfoInternal);
                        }
                        // Leaves the outer loop, so nothing after schemas is checked: the profile,
                        // database and target charset elements are checked only if they come
                        // before it.
                        break;
                    }
                }
            }
        } catch (FileNotFoundException e)
        {
            // Codes are set before each rethrow, so a caller that catches the exception can still
            // read the reason through getImportFileCheckResult.
            setImportFileCheckResult(5);
            throw e;
        } catch (XMLStreamException e2)
        {
            setImportFileCheckResult(6);
            throw e2;
        } catch (Exception e1)
        {
            // Every other failure, such as a missing attribute, a bad number or a failed cast,
            // becomes code 7.
            setImportFileCheckResult(7);
            throw e1;
        }
    }
    
    /**
     * Inner class holding one user's number, name and type; the schema check compares these
     * through its getters and compareTo, not through equals.
     */
    class User{
        private BigDecimal userNum;
        private String userName;
        private BigDecimal type;
        public User(BigDecimal userNum, String userName, BigDecimal type) {
            
            this.userNum = userNum;
            this.userName = userName;
            this.type = type;
        }
        
        @Override
        public boolean equals(Object obj)
        {
          if(getClass() != obj.getClass())
              return false;
          User other = (User)obj;
          if(other.getUserName().equals(this.getUserName()) && other.type == this.type && other.userNum == this.userNum)
              return true;
           else return false;
              
        }
        @Override
        public int hashCode()
        {
            int result = 1;
            // userName may be null and then adds 0, but userNum and type must be non-null here.
            result = 31*result + (userName == null ? 0:userName.hashCode());
            result = 31*result + userNum.hashCode();
            result = 31*result + type.hashCode();
            return result;
        }
        public String getUserName() {
            return userName;
        }
        public BigDecimal getUserNum() {
            return userNum;
        }
        public BigDecimal getType() {
            return type;
        }
        
    }
}
