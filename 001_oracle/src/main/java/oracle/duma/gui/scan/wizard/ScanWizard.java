/*
 * A Swing wizard that steps through the pages its ScanWizardController supplies and, on finish,
 * opens a scan monitor for the controller's table scan plans. initWizard must run before the
 * wizard is shown: it adds the controller's pages in list order and registers a listener that
 * checks and saves a page when the user moves forward from it. m_currentPage records the page last
 * entered and is shared by the listener, doPrevious and doNext, so the listener can tell a forward
 * step from any other change. isSuccess and isFinish let callers poll whether the run was
 * cancelled, had nothing to scan, or has a monitor that has finished.
 */
package oracle.duma.gui.scan.wizard;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.scan.monitor.ScanMonitorPanel;
import oracle.duma.gui.util.GuiUtil;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;

/**
 * ScanWizard is the top level wizard used to scan the specified set of tables for data issues
 */
public class ScanWizard extends Wizard
{
    protected static final String WIZARD_TITLE = "Scan Wizard"; //$NON-NLS-1$

    private ScanWizardController m_controller;    

    private Image m_wizard_image;
    
    private ScanMonitorPanel m_monitorPanel;
    
    /**
     * Starts true and becomes false through doCancel or setSuccess; isFinish treats false as
     * finished.
     */
    private boolean m_isSuccess = true;
    
    /**
     * The page most recently entered; the listener compares it with the page before the new
     * selection.
     */
    private WizardPage m_currentPage;
    
    /**
     * Handed to the monitor panel in finish.
     */
    private boolean m_isPopupInfo;

    protected ScanWizard(ScanWizardController controller, boolean isPopupInfo)
    {
        m_controller = controller;        
        setRoadmapVisible(true);
        setDefaultWizardSize(0);
        m_isPopupInfo = isPopupInfo;
    }

    public ScanWizardController getScanWizardController()
    {
        return m_controller;
    }
    
    public void initWizard() {
        // The controller's list order sets the roadmap order and so the order of Next and Back.
        for( Iterator mpit = m_controller.getPages().iterator(); mpit.hasNext(); ) {
            WizardPage mpage = (WizardPage)mpit.next();
            addPage(mpage);
        }
        addScanWizardListener();
    }
    
    private void addScanWizardListener() {
        WizardListener listener = new WizardListener()
        {               
            public void wizardSelectionChanged(WizardEvent wevent)
            {
                WizardPage selectedPage = wevent.getPage();
                //previous page
                WizardPage previousPage = getPreviousPage(selectedPage);
                // The test holds only when the user steps forward from the page last entered, so a
                // back step or a jump skips the check and save.
                if( previousPage!=null && m_currentPage==previousPage ) {
                    
                    // The cast needs every page to be a ScanWizardPage. If the page being left
                    // rejects its parameters, doPrevious steps back to it, and the return skips
                    // goIntoPage for the new page.
                    boolean isValid = ((ScanWizardPage)previousPage).verifyParameters(true);
                    previousPage.setValid(isValid);
                    if( !isValid ) {
                        doPrevious();
                        return;
                    }
                    else{
                        ((ScanWizardPage)previousPage).saveParameters();
                    }
                }
                
                //current page
                if( selectedPage != null ) {
                    ((ScanWizardPage)selectedPage).goIntoPage();
                    // Set only after goIntoPage, so the next forward step checks this page.
                    m_currentPage = selectedPage;
                }
            }
            
            public void wizardCanceled(WizardEvent wevent){
            }
            
            public void wizardFinished(WizardEvent wevent){
            }
            
            public void wizardApplyState(WizardEvent wevent){
            }
            
        };
        addWizardListener(listener);
    }

    public void selectPage(WizardPage page) {
        super.setSelectedPage(page);
    }
    
    
    protected Image getWizardImage()
    {
        // The image is loaded on first use and then cached. The resource path is resolved relative
        // to GuiUtil's package.
        if( m_wizard_image == null )
            m_wizard_image = new ImageIcon(GuiUtil.class.getResource("images/scan_wizard_image.gif")).getImage(); //$NON-NLS-1$
        return m_wizard_image;
    }
    
    /**
     * The page being left may undo its state through doBack first. m_currentPage is then moved
     * back so that the next forward step checks the earlier page again.
     */
    protected void doPrevious() {
        WizardPage currPage = getSelectedPage();
        if( currPage != null && currPage instanceof ScanWizardPage ) {
            ((ScanWizardPage)currPage).doBack();
        }
        WizardPage previous = getPreviousPage(getSelectedPage());
        if( previous != null ) {
            selectPage(previous,false);
            m_currentPage = previous;
        }
    }
    
    @Override
    protected void doFinish() {
        super.doFinish();
        finish();
    }
    
    public void finish() {
        ArrayList planList = m_controller.getPlanList();
        // With a null or empty plan list, no monitor is created and the project's before-scanning
        // flag is cleared. Otherwise the monitor opens, scans, and a SCANNING_START event is sent.
        if( planList != null&&planList.size()>0 ) {
            //if user has a plan list, start it
            m_monitorPanel = new ScanMonitorPanel(m_controller.getProject(), planList);
            m_monitorPanel.setPopupInfo(m_isPopupInfo);
            m_monitorPanel.openAsEditor();

            if( m_controller.isScanBeforeConversion() ) {
                m_monitorPanel.setScanBeforeConversion(true);
            }
            else {
                m_monitorPanel.setScanBeforeConversion(false);
            }
            m_monitorPanel.startScan();
            // The selection tree is refreshed only after the scan has started.
            ScanSelectionTree tree = m_controller.getSelectionTree();
            tree.refreshTree();
            
            DUMAEvent event = new DUMAEvent(EventID.SCANNING_START, this);           
            EventDispatcher.getInstance().dispath(event);            
        }else{
            //nothing to scan, so reset the before-scanning flag of the project
            m_controller.getProjectNode().getProject().setBeforeScanning(false);
        }
    }
    
    public boolean isSuccess()
    {
        return m_isSuccess;
    }

    public void setSuccess(boolean isSuccess)
    {
        m_isSuccess = isSuccess;
    }

    /**
     * Before a monitor exists, only an empty plan list counts as finished, and a null list returns
     * false. Once the monitor exists, it decides.
     */
    public boolean isFinish() {
        if( !isSuccess() )
            return true;
        if( m_monitorPanel == null ) {
            List planlist = m_controller.getPlanList();
            //an empty plan list counts as finished
            if( planlist != null && planlist.size()<=0 )
                return true;
            
            return false;
        }else
            return m_monitorPanel.isFinish();
    }
    
    protected void doHelp() {
        WizardPage currPage = getSelectedPage();
        if( currPage != null && currPage instanceof ScanWizardPage ) {
            HelpInfo helpInfo = ((ScanWizardPage)currPage).getHelpInfo();
            if( helpInfo != null ) {
                HelpSystem.getHelpSystem().showHelp(helpInfo);
            }
        }
    }
    
    protected void doNext() {
        // The page's own doNext can mark the page invalid, and the method then stops without
        // moving.
        if( validateSelectedPage() ) {
            WizardPage currPage = this.getSelectedPage();
            if( currPage != null && currPage instanceof ScanWizardPage ) {
                ((ScanWizardPage)currPage).doNext();
            }
            if( !currPage.isValid() )
                return;
            
            WizardPage nextPage = getNextPage(this.getSelectedPage());
           
            if( nextPage != null ) {
                // The next page is entered here directly, and m_currentPage follows it.
                super.selectPage(nextPage,false);
                ((ScanWizardPage)nextPage).goIntoPage();
                m_currentPage = nextPage;
            }
        }
    }
    
    @Override
    public void doCancel(){
        // Clears the before-scanning flag that was set when the dialog opened. Marking the run
        // unsuccessful makes isFinish return true.
        m_controller.getProject().setBeforeScanning(false);
        super.doCancel();
        this.setSuccess(false);
    }
}
