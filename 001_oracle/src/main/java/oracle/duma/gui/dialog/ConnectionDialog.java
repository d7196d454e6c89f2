/*
 * Provides a modal Swing dialog for creating, editing, copying and deleting connection entries,
 * plus a smaller modal prompt that asks for a password. Entries are read from the children of the
 * shared project tree's root into two parallel lists, one of project nodes and one of names, which
 * back the list on the left. Selecting an entry loads its values into the form fields. Saving,
 * adding and deleting write through to the project tree and to ConnectionXMLOperator, and keep
 * both lists aligned by index. Test runs a connection attempt under a progress monitor and reports
 * the result in the status label. Callers construct the object, then call initialize for the full
 * dialog, or openAskPasswdDialog for the prompt; the prompt needs a ConnectionInfo passed to the
 * constructor.
 */
package oracle.duma.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.duma.data.common.Database;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.ConnectionXMLOperator;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.RootNode;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.components.button.AccessableButton;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.util.WrappedLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.ide.Ide;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Each instance owns one set of form widgets, reused by whichever dialog it opens. The widgets are
 * created in the constructor and laid out later, so construction alone shows nothing.
 */
public final class ConnectionDialog {
  private JPanel m_contentPanel;
  private JPanel m_buttonPanel;

  private JTextField m_cname;
  private JTextField m_user;
  private JPasswordField m_pass;
  private JCheckBox m_savepass;

  /**
   * Holds the single choice SYSDBA and is made non-editable in createComponent, so the role test
   * in getConnectionInfo only ever sees that entry.
   */
  private JComboBox m_role;
  private JTextField m_host;
  private JTextField m_port;
  private JTextField m_service;

  private JButton m_btnDel;
  private JButton m_help;
  /**
   * updateStatusInfo prefixes every message with the status caption and sets the colour by
   * outcome.
   */
  private WrappedLabel m_status;

  private AccessableButton m_cancelBtn;
  /**
   * The status label's foreground, saved on the first failure in a row and restored on the next
   * non-failure call. It is null until a failure has happened.
   */
  private Color oldColor;
  
  /**
   * Set only by the one-argument constructor. When present, initialize opens in edit mode with the
   * list panel hidden and this entry preselected, and openAskPasswdDialog reads its user and
   * stores the entered password in it.
   */
  private ConnectionInfo m_connInfo;
  // 0 = OK, 2 = cancelled / closed
  private int m_actionValue  = 2;

  /**
   * Parallel lists: index i of m_projectNodes and of m_listdata describe the same connection, and
   * m_connectionList shows m_listdata. Delete, copy and edit find the node by list index, so every
   * change must update both lists at the same position.
   */
  private JList m_connectionList;
  private List<ProjectNode> m_projectNodes;
  private Vector<String> m_listdata;

  /**
   * Created anew by initialize or by openAskPasswdDialog; the listeners dispose whichever was
   * created last.
   */
  private JDialog m_dialog;
  /**
   * Help topic for the Help button. initialize replaces it in edit mode before the dialog is
   * shown, and the listener reads it at click time, so the new value takes effect.
   */
  private String m_helpID = "DUMAC166";

  private static DMULogger s_logger =
    LogUtil.getInstance().getLogger(ConnectionDialog.class.getName());

  /**
   * Creates the shared widgets only. Layout, the list and the listeners are added later by
   * createComponent or openAskPasswdDialog.
   */
  public ConnectionDialog() {
    this.m_buttonPanel = new JPanel();
    
    this.m_cname = new JTextField("");
    this.m_user = new JTextField("");
    this.m_pass = new JPasswordField("");
    this.m_savepass = new JCheckBox(DialogConstants.CHECKBOX_SAVE_PASSWORD);

    this.m_role = new JComboBox(new String[] { "SYSDBA" });
    this.m_host = new JTextField("");
    this.m_port = new JTextField("");
    this.m_service = new JTextField();

    this.m_help = new JButton(DialogConstants.BUTTON_HELP);
    this.m_status = new WrappedLabel(DialogConstants.LABEL_STATUS);
    this.m_cancelBtn =
        new AccessableButton(DialogConstants.getString("BUTTON_CLOSE"));

  }

  /**
   * Supplying an entry switches initialize to edit mode and is required before
   * openAskPasswdDialog.
   */
  public ConnectionDialog(ConnectionInfo connInfo) {
    this();
    m_connInfo = connInfo;
  }
  

  /**
   * Lays out the form on a GridBagLayout with one label and one field per row, then wires the
   * buttons. The connection list goes to the west only when no entry was given. m_connectionList
   * is still created when the list is hidden, because save and validation read its selection.
   */
  private Component createComponent() {
    JLabel lblConName = new JLabel(DialogConstants.LABEL_CON_NAME);
    JLabel lblUserName = new JLabel(DialogConstants.LABEL_USER_NAME);
    JLabel lblPassword = new JLabel(DialogConstants.LABEL_PASSWORD);
    JLabel lblRole = new JLabel(DialogConstants.LABEL_ROLE);
    JLabel lblHost = new JLabel(DialogConstants.LABEL_HOST);
    JLabel lblPort = new JLabel(DialogConstants.LABEL_PORT);
    JLabel lblService = new JLabel(DialogConstants.SERVICE_NAME);


    JButton button_test = new JButton(DialogConstants.BUTTON_TEST_CONN);

    JButton button_save = new JButton(DialogConstants.BUTTON_SAVE);
    JButton button_connect = new JButton(DialogConstants.BUTTON_CONN);
 
    m_contentPanel = new JPanel();
    m_contentPanel.setLayout(new GridBagLayout());

    // Each label mnemonic matches the focus accelerator of its field below, so the same letter
    // reaches that field. Only the role label is linked with setLabelFor.
    lblConName.setDisplayedMnemonic('N');
    lblUserName.setDisplayedMnemonic('U');
    lblPassword.setDisplayedMnemonic('d');
    lblRole.setLabelFor(m_role);
    lblRole.setDisplayedMnemonic('l');
    lblHost.setDisplayedMnemonic('s');
    lblPort.setDisplayedMnemonic('r');
    lblService.setDisplayedMnemonic('i');
 
    m_cname.setFocusAccelerator('n');
    m_user.setFocusAccelerator('u');
    m_pass.setFocusAccelerator('d');
    m_savepass.setMnemonic('p');
    m_host.setFocusAccelerator('s');
    m_port.setFocusAccelerator('r');
    m_service.setFocusAccelerator('i');

    
    // gbc1 places labels in column 0 and gbc2 places fields from column 1 to the row end. The same
    // two objects are moved down row by row. GridBagLayout copies constraints when a component is
    // added, so changing them afterwards leaves components already placed unaffected.
    int row = 0;

    GridBagConstraints gbc1 =
      new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE, new Insets(10, 10, 0, 0),
                             0, 0);
    GridBagConstraints gbc2 =
      new GridBagConstraints(1, row, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.BOTH,
                             new Insets(10, 8, 0, 10), 0, 0);

    m_contentPanel.add(lblConName, gbc1);
    m_contentPanel.add(m_cname, gbc2);
 
    row += 1;

    gbc1.gridy = row;
    // Rows after the first use a top gap of 6 instead of 10. The change carries over to later rows
    // because the Insets objects are reused.
    gbc1.insets.top = 6;
    gbc2.gridy = row;
    gbc2.insets.top = 6;
    m_contentPanel.add(lblUserName, gbc1);
    m_contentPanel.add(m_user, gbc2);

    row += 1;

    gbc1.gridy = row;
    gbc2.gridy = row;
    m_contentPanel.add(lblPassword, gbc1);
    // Narrowed to one column so the save-password checkbox can take column 2 on this row.
    // REMAINDER is restored at the host row.
    gbc2.gridwidth = 1;
    m_contentPanel.add(m_pass, gbc2);

    GridBagConstraints gbc3 =
      new GridBagConstraints(2, row, GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.BOTH,
                             new Insets(10, 16, 0, 10), 0, 0);
    m_contentPanel.add(m_savepass, gbc3);

    m_pass.enableInputMethods(true);

    row += 1;

    gbc1.gridy = row;
    gbc2.gridy = row;
    m_contentPanel.add(lblRole, gbc1);
    // NONE keeps the combo at its preferred width; BOTH is restored on the next row.
    gbc2.fill = GridBagConstraints.NONE;
    m_contentPanel.add(m_role, gbc2);

    row += 1;

    gbc1.gridy = row;
    gbc2.gridy = row;
    gbc2.gridwidth = GridBagConstraints.REMAINDER;
    gbc2.fill = GridBagConstraints.BOTH;
    m_contentPanel.add(lblHost, gbc1);
    m_contentPanel.add(m_host, gbc2);

    row += 1;

    gbc1.gridy = row;
    gbc2.gridy = row;
    m_contentPanel.add(lblPort, gbc1);
    m_contentPanel.add(m_port, gbc2);

    row += 1;

    gbc1.gridy = row;
    gbc2.gridy = row;
    m_contentPanel.add(lblService, gbc1);
    m_contentPanel.add(m_service, gbc2);

    m_role.setEditable(false);

    row += 1;
    gbc1.gridy = row;
    gbc1.fill = GridBagConstraints.NONE;
    m_contentPanel.add(button_test, gbc1);

    //add status section
    row += 1;

    // The status label starts at column 0 and, with gridwidth still REMAINDER, spans the whole
    // row. ipady adds 30 pixels of height, and weighty 1 gives it all spare vertical space.
    gbc2.gridy = row;
    gbc2.gridx = 0;
    gbc2.insets.left = 10;
    gbc2.ipady = 30;
    gbc2.weighty = 1;

    m_status.setBorder(new LineBorder(Color.gray));
    m_contentPanel.add(m_status, gbc2);

    m_buttonPanel.setLayout(new GridBagLayout());
    int buttonCol = 0;
    m_help.setMnemonic('H');
    button_save.setMnemonic('a');
    m_cancelBtn.setMnemonic('o');
    button_test.setMnemonic('T');
 
    // Help sits at the left. The glue in the next column has weightx 1 and absorbs the free width,
    // pushing Save and Close to the right edge. ipadx 50 widens each button.
    m_buttonPanel.add(m_help,
          new GridBagConstraints(buttonCol, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 50, 0));
    m_buttonPanel.add(Box.createGlue(), new GridBagConstraints(++buttonCol, 0, 1, 1, 1.0, 0.0,
                                                               GridBagConstraints.WEST,
                                                               GridBagConstraints.BOTH,
                                                               new Insets(0, 0, 0, 0), 0, 0));
    GridBagConstraints buttonGbc =
      new GridBagConstraints(++buttonCol, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE, new Insets(10, 8, 10, 0), 50, 0);

    m_buttonPanel.add(button_save, buttonGbc);

    buttonGbc.gridx = ++buttonCol;
    // Only the last button gets a right margin of 10.
    buttonGbc.insets.right = 10;
    m_buttonPanel.add(m_cancelBtn, buttonGbc);
    
    
    button_save.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        saveConnectionInfo();
      }
    });
    
    m_help.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        HelpSystem helpSystem = HelpSystem.getHelpSystem();
        helpSystem.showHelp(new HelpInfo(m_helpID));
      }
    });


    button_connect.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        doConnectAction();
      }
    });

    // Shared by the hot key and the button click, so both paths just dispose the dialog. Disposing
    // returns control from the modal setVisible in initialize.
    ActionListener actionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_dialog.dispose();
      }
    };
    // Escape closes the window
    m_cancelBtn.setHotKey(KeyEvent.VK_ESCAPE,0,actionListener);
    m_cancelBtn.addActionListener(actionListener);

    // Clears the status text and colour before validating, so a failed validation leaves no
    // earlier test result on screen.
    button_test.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateStatusInfo("", 1);
        if (validateProperty()) {
          testConnection();
        }
      }
    });

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout()); 
    JPanel panelList =  createConnectionsPanel();
    // In edit mode the list panel is left out of the layout, but its components still exist and
    // hold the preselected entry.
    if(m_connInfo == null){
      panel.add(panelList, BorderLayout.WEST);
    }
    panel.add(m_contentPanel, BorderLayout.CENTER);
    panel.add(m_buttonPanel, BorderLayout.SOUTH);
    
    return panel;
  }
  
  /**
   * Save requires only a name that is present and unique. With a list entry selected, the form is
   * written over that entry. With nothing selected, as after Add or Copy, a new entry is created.
   * Selected values come from m_listdata, so the contains test passes whenever an index is
   * selected.
   */
  private void saveConnectionInfo(){
    if(this.validatePropForSave()){
      int idx = m_connectionList.getSelectedIndex();
      if(idx>=0){
        String s = (String)m_connectionList.getSelectedValue();
        if(m_listdata.contains(s)){
          editConnection();
        }else{
          addConnection(); 
        }
      }else{
          addConnection();        
      }
    }
  }
  
  /**
   * Requires every field and rejects a name already used in the project tree. It then adds the
   * entry to the tree unless the name is already listed. Unlike addConnection, it leaves the
   * parallel lists alone and keeps the dialog open.
   */
  private void doConnectAction(){
    if(!validateProperty()){
      return;
    }else{

      ConnectionInfo connInfo = getConnectionInfo();       
      ProjectTree tree = ProjectTree.getProjectTree();
      if(tree.checkName(connInfo.getName())){
        MessageDialog.critical(m_dialog, GuiUtil.getString(DialogConstants.CON_NAME_REPEAT_MSG, connInfo.getName()),
                               DialogConstants.CON_CREATE_TITLE, null);
        return;
      }
      if(!m_listdata.contains(connInfo.getName())){
        addNode2Tree(connInfo);
      }
      
    }
  }
  
  
  /**
   * Snapshots the root's children in order, so list index i matches root child i as of when the
   * dialog opens.
   */
  private JPanel createConnectionsPanel(){
    m_projectNodes = new Vector<ProjectNode>(); 
    m_listdata = new Vector<String>(); 
    
    RootNode root = ProjectTree.getProjectTree().getRoot();
    for(int i=0;i<root.getChildCount();i++){
      ProjectNode c = (ProjectNode)root.getChildAt(i);
      m_projectNodes.add(c);
      m_listdata.add(c.getProject().getConnectionInfo().getName());
    }
     
    // A JList built from a Vector reads that vector directly and is not notified when it changes.
    // That is why later adds and removes are followed by updateUI.
    m_connectionList = new JList(m_listdata);
    m_connectionList.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e){
          // Ignores intermediate events while the selection is still being adjusted. A cleared
          // selection disables Delete and leaves the fields as they are.
          if(e.getValueIsAdjusting()){
            return;
          }
          String name = (String)m_connectionList.getSelectedValue();
          m_btnDel.setEnabled(name != null);
          if(name != null){
            showConnectionInfo(name);
          }
        }
      });
    JPanel panelButtons = new JPanel();
    panelButtons.setLayout(new GridLayout(0, 1)); 
    JButton addBtn = new JButton(DialogConstants.BUTTON_ADD);
    addBtn.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e){
          // Clearing the selection makes the next Save add rather than edit. The fields are then
          // reset from a freshly constructed ConnectionInfo.
          m_connectionList.clearSelection();
          showConnectionInfo(null);
        }
      });
    
    m_btnDel = new JButton(DialogConstants.BUTTON_DELETE);
    m_btnDel.setEnabled(false);
    m_btnDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        // Confirmation comes before deleteConnection, which can still refuse if the entry is
        // connected.
        int idx=m_connectionList.getSelectedIndex();   
        if(idx<0){
            return;
        }
        
        String name = (String)m_connectionList.getSelectedValue(); 
        
        boolean flag = MessageDialog.confirm(m_dialog, GuiUtil.getString(DialogConstants.CON_DELETE_CONFIRM_MSG, name),
                                             DialogConstants.CON_DELETE_TITLE, null, true);
        if(flag){
          deleteConnection(name);
        }          
      }
    });
    
    
    JButton copyBtn = new JButton(DialogConstants.BUTTON_COPY);
    copyBtn.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e){
          // The index is read before the selection is cleared, because afterwards getSelectedIndex
          // returns -1. With no selection the copy is saved as a new entry, so saving it under the
          // unchanged name fails the duplicate-name check.
          int idx=m_connectionList.getSelectedIndex();   
          if(idx<0) {
            return ;
          }
          m_connectionList.clearSelection();
          ProjectNode pn = m_projectNodes.get(idx);  
          ConnectionInfo connInfo=pn.getProject().getConnectionInfo();

          copyConnectionInfo(connInfo);

        }
      });

    copyBtn.setMnemonic('C');
    panelButtons.add(addBtn);
    panelButtons.add(m_btnDel);
    panelButtons.add(copyBtn);
    
    JPanel listPanel = new JPanel();
    // Fixes the list column's preferred width at 150 in the BorderLayout west slot.
    listPanel.setPreferredSize(new Dimension(150,420));
    listPanel.setLayout(new BorderLayout()); 
    listPanel.setBorder(BorderFactory.createTitledBorder(""));
    listPanel.add(new JLabel(DialogConstants.CON_COPY_TITLE), BorderLayout.NORTH); 
    listPanel.add(new JScrollPane(m_connectionList), BorderLayout.CENTER);
    listPanel.add(panelButtons, BorderLayout.SOUTH); 
    
    return listPanel;    
  }
  
  /**
   * A null name loads blank values. Otherwise the entry is found by the list's selected index, not
   * by the name, so callers must select it first, as initialize does.
   */
  private void showConnectionInfo(String selectedName){
    ConnectionInfo connInfo=null;
    if(selectedName == null){
        connInfo=new ConnectionInfo();
        
    }else{
        int idx=m_connectionList.getSelectedIndex();   
        ProjectNode pn = m_projectNodes.get(idx);    
        connInfo=pn.getProject().getConnectionInfo();
    }
    initData(connInfo);
  }
  
  /**
   * Fills every form field from the entry, the stored password included, and resets the status
   * line. The role combo is not touched.
   */
  private void initData(ConnectionInfo connInfo){
      if(connInfo == null){
          return;
      }
      m_cname.setText(connInfo.getName());
      m_user.setText(connInfo.getUser());
      m_savepass.setSelected(connInfo.isSavePass());
      m_pass.setText(connInfo.getPassword());   
      m_host.setText(connInfo.getHostName());
      m_port.setText(connInfo.getDBPort());
      m_service.setText(connInfo.getDBServiceName());
      updateStatusInfo("", 1);
  }
  
  /**
   * Same as initData except that the password field is left as it is, so the copy does not carry
   * the source's password.
   */
  private void copyConnectionInfo(ConnectionInfo connInfo){
      if(connInfo == null){
          return;
      }
      m_cname.setText(connInfo.getName());
      m_user.setText(connInfo.getUser());
      m_savepass.setSelected(connInfo.isSavePass());
      m_host.setText(connInfo.getHostName());
      m_port.setText(connInfo.getDBPort());
      m_service.setText(connInfo.getDBServiceName());
      updateStatusInfo("", 1);
  }
  
  /**
   * On success the name and node are appended to the parallel lists and the new last entry is
   * selected, which also loads it into the fields. When addNode2Tree rejects the name, it shows
   * its own error and returns null. The dialog is disposed either way.
   */
  private void addConnection(){
     ConnectionInfo connInfo = getConnectionInfo();
     ProjectNode pn = addNode2Tree(connInfo);
     if(pn != null){
       m_listdata.add(connInfo.getName());
       m_projectNodes.add(pn);
       ProjectTree.getProjectTree().updateUI();
       m_connectionList.updateUI();
       m_connectionList.setSelectedIndex(m_listdata.size()-1);
     } 
     m_dialog.dispose();
  }
  
  /**
   * Refuses to edit an entry whose project is connected and keeps the dialog open. Otherwise it
   * writes the form over the stored entry and closes.
   */
  private void editConnection(){
    int idx = m_connectionList.getSelectedIndex();
    ProjectNode pn = m_projectNodes.get(idx);    
    if(pn.getProject().isConnected()){ 
        JOptionPane.showMessageDialog(m_dialog,
                                     DialogConstants.getString("CON_EDIT_WHEN_CONNECTED"),
                                     DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
        return;
    }else{
       editConnectionImpl(getConnectionInfo(),pn.getProject().getConnectionInfo());
        m_dialog.dispose();
    }
  }
  
  /**
   * Writes nothing when the new values equal the old ones. The old name is read before copyFrom
   * overwrites it, because the XML update uses it to find the stored record. Updating the existing
   * object in place keeps the tree node's project pointing at the new values.
   */
  private void editConnectionImpl(ConnectionInfo conInfoNew, ConnectionInfo conInfoOld){
    if(!conInfoNew.equals(conInfoOld)){
      String oldName=conInfoOld.getName();
      conInfoOld.copyFrom(conInfoNew);
      ConnectionXMLOperator.modifyConnectionInfo(conInfoNew, oldName);
      ProjectTree.getProjectTree().updateUI();
    }
  }
  
  /**
   * Refuses while the project is connected. Otherwise it removes the node from the tree and its
   * record from the XML store, then drops index idx from both parallel lists so they stay aligned.
   */
  private void deleteConnection(String name){
    if(name == null){
        return;
    }
    int idx = m_connectionList.getSelectedIndex();
    ProjectNode pn = m_projectNodes.get(idx);    
    if(pn.getProject().isConnected()){ 
        JOptionPane.showMessageDialog(m_dialog,
                                     DialogConstants.getString("CON_DELETE_WHEN_CONNECTED"),
                                     DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
        return;
    }else{
        ProjectTree.getProjectTree().removeProjectNode(pn);
        ConnectionXMLOperator.removeConnectionFromXml(pn.getProject().getConnectionInfo());  
        m_projectNodes.remove(idx);
        m_listdata.remove(idx);
        // Reselects the entry that moved into the deleted slot. With three entries, deleting index
        // 0 selects the new index 0, and deleting index 2 selects index 1. When the last entry
        // goes, the -1 leaves nothing selected. The selection is cleared first, so that the fields
        // show the entry selected next.
        m_connectionList.updateUI();
        m_connectionList.clearSelection();
        if(idx<m_listdata.size()){   //selected value not exist after deleted.
             m_connectionList.setSelectedIndex(idx);
        }else{
            m_connectionList.setSelectedIndex(m_listdata.size()-1);    
        }
    }
  }

  /**
   * A name counts as a duplicate when it differs from the selected entry's name and is already
   * listed. With entries a and b and a selected, saving as b fails and saving as a passes. With
   * nothing selected, any listed name fails.
   */
  private boolean validatePropForSave(){
    StringBuilder sb = new StringBuilder();
    String name = m_cname.getText().trim();
    String oldname = (String)m_connectionList.getSelectedValue();
    if(!name.equals(oldname) && m_listdata.contains(name)) {
        sb.append(GuiUtil.getString(DialogConstants.CON_NAME_REPEAT_MSG, name));
      }
    if (name == null || name.length() == 0) {
      sb.append(DialogConstants.CON_NAME_REQUIRED);
    }
    // Problems are collected into one message so that a single dialog reports them all.
    if (sb.length() > 0) {
      MessageDialog.error(m_dialog, sb.toString(), DialogConstants.CON_PARAMETER_CHECK,
                          null);
      return false;
    }
    return true;
  }
  
  /**
   * Used by Test and Connect. Every field is required, and the duplicate-name rule is the same as
   * in validatePropForSave. Problems are joined into one error dialog and false is returned.
   */
  private boolean validateProperty() {
    StringBuilder sb = new StringBuilder();
    String name = m_cname.getText().trim();
    String host = m_host.getText().trim();
    String port = m_port.getText().trim();
    String oldname = (String)m_connectionList.getSelectedValue();
    String service = m_service.getText().trim();
    String user = m_user.getText().trim();
    // The password is read as a char array and only checked for length, not trimmed, so a password
    // made of spaces passes.
    char[] pwd = m_pass.getPassword();
    
    if(!name.equals(oldname) && m_listdata.contains(name)) {
        sb.append(GuiUtil.getString(DialogConstants.CON_NAME_REPEAT_MSG, name));
      }
    
    if (name == null || name.length() == 0) {
      sb.append(DialogConstants.CON_NAME_REQUIRED);
    }
    if (host == null || host.length() == 0) {
      sb.append(DialogConstants.CON_HOST_REQUIRED);
    }
    if (port == null || port.length() == 0) {
      sb.append(DialogConstants.CON_DBPORT_REQUIRED);
    }
    if (service == null || service.length() == 0) {
      sb.append(DialogConstants.getString("CON_SERVICE_NAME_REQUIRED"));
    }
    
    if (user == null || user.length() == 0) {
      sb.append(DialogConstants.CON_USR_REQUIRED);
    }
    if (pwd == null || pwd.length == 0) {
      sb.append(DialogConstants.CON_PWD_REQUIRED);
    }
    if (sb.length() > 0) {
      MessageDialog.error(m_dialog, sb.toString(), DialogConstants.CON_PARAMETER_CHECK,
                          null);
      return false;
    }
    return true;
  }

  /**
   * Builds a fresh entry from the form on every call. Text fields are trimmed, but the password is
   * taken as typed. The role flag is true when the combo shows SYSDBA. The save-password flag is
   * set only when the box is ticked; otherwise the constructor default stands.
   */
  private ConnectionInfo getConnectionInfo() {
    String name = m_cname.getText().trim();
    String host = m_host.getText().trim();
    String port = m_port.getText().trim();
    String service = m_service.getText().trim();
    String user = m_user.getText().trim();
    String password = String.valueOf(m_pass.getPassword());
    boolean isSysdba = m_role.getSelectedItem().toString().equals("SYSDBA");
    ConnectionInfo connInfo = 
      new ConnectionInfo(name, host, port, service, user, password, isSysdba);
    if(m_savepass.isSelected())
      connInfo.setSavePass(true);
    return connInfo;
  }


  /**
   * The attempt runs inside the progress monitor's invokeAndWait with a fresh entry built from the
   * form. Success shows the success text in the normal colour. A SQLException puts its message in
   * the status line in red and writes two log records, the first with the entry's toString.
   */
  private void testConnection() {
    ProgressMonitor pm =
      new ProgressMonitor(m_dialog, DialogConstants.CON_TEST_TITLE);
    pm.invokeAndWait(new Runnable() {
        public void run() {
          try {
            Database.testConnection(getConnectionInfo());
            updateStatusInfo(DialogConstants.CON_CONNECT_SUCC_MSG, 1);
          } catch (SQLException e) {
            String message = e.getMessage();
            ConnectionDialog.this.updateStatusInfo(GuiUtil.getString(DialogConstants.CON_CONNECT_ERROR_MSG,
                                                                     message),
                                                   0);
            s_logger.logMessage(Level.INFO, "DMU-10009", getConnectionInfo().toString());
            s_logger.logMessage(Level.SEVERE, "DMU-10045");
          }
        }
      });
  }

  /**
   * Returns the new node, or null after showing an error when the tree already has a project with
   * that name. The XML store is written only when the node is added.
   */
  private ProjectNode addNode2Tree(ConnectionInfo connInfo) {
    ProjectNode pn = null;
    ProjectTree tree = ProjectTree.getProjectTree();
    if(tree.checkName(connInfo.getName())){
      MessageDialog.critical(m_dialog, GuiUtil.getString(DialogConstants.CON_NAME_REPEAT_MSG, connInfo.getName()),
                             DialogConstants.CON_CREATE_TITLE, null);
    }else{
        pn = tree.addProjectNode(connInfo);
        ConnectionXMLOperator.addConnection2Xml(connInfo);
    }
    return pn;
  }

  /**
   * A success value of 0 marks a failure; any other value restores the saved colour. Trace: fail,
   * fail, success saves the original colour once, stays red, then restores it. Before any failure
   * oldColor is null, and a null foreground makes the label inherit its parent's colour.
   */
  private void updateStatusInfo(String message, int success) {
    m_status.setText(DialogConstants.LABEL_STATUS + message);
    
    if(success==0){
        // keep the original colour across repeated failures
        if(!Color.RED.equals(m_status.getForeground())){
            oldColor = m_status.getForeground();
        }
        m_status.setForeground(Color.RED);
    }else{
        m_status.setForeground(oldColor);    
    }

  }

  /**
   * Builds and shows the full dialog. setModal is set before setVisible, which then blocks until a
   * listener disposes the dialog. In edit mode the entry is selected by name and loaded into the
   * fields, and the title and help topic switch before the dialog appears.
   */
  public void initialize() {

    m_dialog = new JDialog(Ide.getMainWindow());
    m_dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    m_dialog.getContentPane().setLayout(new BorderLayout());
    m_dialog.getContentPane().add(createComponent(), BorderLayout.CENTER);

    m_dialog.setModal(true);
    m_dialog.setSize(new Dimension(640, 420));

    String title = DialogConstants.CON_CREATE_TITLE;
    if (m_connInfo != null) {
      int idx = m_listdata.indexOf(m_connInfo.getName());
      m_connectionList.setSelectedIndex(idx);
      showConnectionInfo(m_connInfo.getName());
      title = DialogConstants.CON_MODIFY_TITLE;
      m_helpID = "DUMAC777";
    }
    m_dialog.setTitle(title);
    GuiUtil.setLocation(Ide.getMainWindow(), m_dialog);// to center

    m_dialog.setVisible(true);
  }
  
  /**
   * Shows a small modal prompt with the user and password fields. It returns 0 when a password was
   * accepted and 2 otherwise. It needs m_connInfo from the one-argument constructor, because the
   * user field is filled from it. It uses only the shared widgets, not createComponent.
   */
  public int openAskPasswdDialog (){
    JLabel lblUserName = new JLabel(DialogConstants.LABEL_USER_NAME);
    JLabel lblPassword = new JLabel(DialogConstants.LABEL_PASSWORD);
 
    m_contentPanel = new JPanel();
    m_contentPanel.setLayout(new GridBagLayout());

    int row = 0;

    GridBagConstraints gbc1 =
      new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE, new Insets(10, 10, 0, 0),
                             0, 0);
    GridBagConstraints gbc2 =
      new GridBagConstraints(1, row, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.BOTH,
                             new Insets(10, 8, 0, 10), 0, 0);

    m_user.setText(m_connInfo.getUser());

    m_contentPanel.add(lblUserName, gbc1);
    m_contentPanel.add(m_user, gbc2);

    row += 1;

    gbc1.gridy = row;
    gbc1.insets.top = 6;
    gbc2.gridy = row;
    gbc2.insets.top = 6;
    m_contentPanel.add(lblPassword, gbc1);
    m_contentPanel.add(m_pass, gbc2);

    lblUserName.setDisplayedMnemonic('U');
    m_user.setFocusAccelerator('u');
    lblPassword.setDisplayedMnemonic('P');
    m_pass.setFocusAccelerator('p');


    m_buttonPanel.setLayout(new GridBagLayout());
    JButton button_help = new JButton(DialogConstants.BUTTON_HELP);
    int buttonCol = 0;
    
    
    button_help.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        GuiUtil.openHelp("DUMAC888");
      }
    });

    m_buttonPanel.add(button_help,
                     new GridBagConstraints(buttonCol, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                            GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 50, 0));
    m_buttonPanel.add(Box.createGlue(), new GridBagConstraints(++buttonCol, 0, 1, 1, 1.0, 0.0,
                                                          GridBagConstraints.WEST,
                                                          GridBagConstraints.BOTH,
                                                          new Insets(0, 0, 0, 0), 0, 0));
    GridBagConstraints gbc =
      new GridBagConstraints(++buttonCol, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE, new Insets(10, 8, 10, 0), 50, 0);

    JButton button_ok = new JButton(DialogConstants.getString("BUTTON_OK"));
    button_ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        applyPassword();
      }
    });
    
    
    // The window's close box disposes without this listener, so in that case m_actionValue keeps
    // its initial 2.
    m_cancelBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_actionValue = 2;
        m_dialog.dispose();
      }
    });
    
    
    // Pressing Enter in the password field acts like OK.
    m_pass.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e){
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
          applyPassword();  
        }
      }
    });
    
    m_buttonPanel.add(button_ok, gbc);

    gbc.gridx = ++buttonCol;
    gbc.insets.right = 10;
    m_buttonPanel.add(m_cancelBtn, gbc);

    
    m_dialog = new JDialog(Ide.getMainWindow());
    m_dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    m_dialog.setTitle(DialogConstants.getString("CON_INFO_TITLE"));
    m_dialog.getContentPane().setLayout(new BorderLayout());
    m_dialog.getContentPane().add(m_contentPanel, BorderLayout.CENTER);
    m_dialog.getContentPane().add(m_buttonPanel, BorderLayout.SOUTH);

    m_dialog.setModal(true);
    m_dialog.setSize(new Dimension(422, 130));
    
    m_pass.enableInputMethods(true);
    m_pass.requestFocusInWindow();
    
    GuiUtil.setLocation(Ide.getMainWindow(), m_dialog);// to center


    // Blocks until the prompt is disposed by OK, Enter, Close or the window frame, then reports
    // the outcome.
    m_dialog.setVisible(true);
    
    
    return m_actionValue;
    
  }
  
  /**
   * Both fields must be non-empty; if either is empty, the prompt stays open. On success only the
   * password is stored in m_connInfo, the result becomes 0 and the prompt closes.
   */
  private void applyPassword(){
    StringBuilder sb = new StringBuilder();
    String user = m_user.getText().trim();
    char pass[] = m_pass.getPassword();
    
    if (user == null || user.length() == 0) {
      sb.append(DialogConstants.CON_USR_REQUIRED);
    }
    if (pass == null || pass.length == 0) {
      sb.append(DialogConstants.CON_PWD_REQUIRED);
    }
    if (sb.length() > 0) {
      MessageDialog.error(m_dialog,
                          sb.toString(), DialogConstants.CON_PARAMETER_CHECK,
                          null);
    }else{
      m_actionValue = 0;
      m_connInfo.setPassword(String.valueOf(pass));
      m_dialog.dispose();
    }
  }


}
