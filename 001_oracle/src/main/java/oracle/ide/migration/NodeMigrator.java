package oracle.ide.migration;

import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import oracle.bali.ewt.text.NoWrapper;
import oracle.ide.Ide;
import oracle.ide.Version;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogPage;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Node;
import oracle.ide.model.ProjectVersion;
import oracle.ide.model.Workspace;
import oracle.ide.net.NameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.AccessibleUtils;
import oracle.ide.util.Namespace;
import oracle.ide.util.VersionNumber;
import oracle.ide.vcs.VCSManager;
import oracle.javatools.compare.CompareUtils;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.dialogs.BaseMessageDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.jndi.Names;
import oracle.javatools.util.SwingUtils;

/**
 * <p>
 * This class is responsible for driving migration operations. It collects the
 * wizard pages of its registered NodeMigratorHelpers, runs the migration
 * wizard, lets the helpers migrate each pending MigrationInfo, saves the
 * migrated nodes and reports the results to the user.
 * </p>
 */
public abstract class NodeMigrator
{
    /**
     * Context key of the Map that maps NodeMigrator instances to the List of
     * MigrationInfo's that have been indicated as pending.
     */
    public final static String MIGRATOR_MAP_DATA = "node-migrator-data";


    private final static String MIGRATOR_MSG_DATA =
        "node-migrator-errors";

    /**
     * Read once at class load from the system property; true only when that property is set to
     * "true", ignoring case. It gates both the copying of files before migration and the saving of
     * nodes afterwards.
     */
    private final static Boolean BACKUPS_ENABLED =
        Boolean.getBoolean( "ide.enable.NodeMigrator.backups" );

    
    /**
     * Retrieve the instance of the specified subclass. This method is
     * equivalent to Names.lookup(Names.newInitialContext(), name).
     * @param subclassName The name under which the NodeMigrator is looked up.
     * @return The subclass instance of NodeMigrator.
     */
    public static NodeMigrator getNodeMigrator( String subclassName )
    {
        return (NodeMigrator)Names.lookup( Names.newInitialContext(), subclassName );
    }
    

    /**
     * Return the lookup key for the specified node, which is the class name
     * of the node.
     */
    public static String getLookupKey( Node node )
    {
        return node.getClass().getName();
    }
    

    /**
     * The NodeMigratorHelpers registered with this migrator.
     */
    private List _helpers = new ArrayList();

    /**
     * This is the progress bar used by this class.
     */
    private ProgressBar _progressBar;
    
    private TraversableContext _context;


    /**
     * Returns a MigrationInfo object for the specified node. Subclasses use
     * this method to associate the return type, which is a subclass of
     * MigrationInfo, with their NodeMigrator subclass.
     */
    public abstract MigrationInfo getMigrationInfo( Node node );


    /**
    * Migrates the objects associated with the infos. The results are shown
    * to the user and logged. Successfully migrated nodes are saved to the
    * file system.
    * 
    * @param infos The MigrationInfo's to migrate
    * @return the migrated MigrationInfos if the migration was attempted,
    * null if the migration failed with an exception, or the given infos
    * with their status updated if no migration was done.
    */
    public final MigrationInfo[] migrate( MigrationInfo[] infos )
    {
        // A fresh context for every call. It is cleared in the finally block, so
        // getTraversableContext() returns null outside a running migrate().
        _context = new TraversableContext( new Namespace(), 1 );
        
        // The previous limit is restored in the finally block, so the change lasts only for this
        // call, even when a step throws.
        int oldCompareUtilsLimit = CompareUtils.setLimit( 0 );
        try
        {
            preMigrate( infos, _context );
            
            List pages = getPages( infos, _context );
            
            MigrationInfo.MigrationStatus migrationStatusFromUserInput =
                invokeWizard( _context, pages, infos );
            
            if( migrationStatusFromUserInput == MigrationInfo.MIGRATION_PENDING )
            {
                // A single read-only file that cannot be checked out stops the whole batch. Every
                // info is marked MIGRATION_NOT_POSSIBLE, not just the one that failed.
                if( !checkVersioning( infos ) )
                {
                    for( MigrationInfo migrationInfo : infos )
                    {
                        migrationInfo.setMigrationStatus( MigrationInfo.MIGRATION_NOT_POSSIBLE );                    
                    }
                    
                    return infos;
                }

                logTimestampedMessage( 407 );
                
                List infoList = null;
                try {
                    ArrayList msgs = new ArrayList();
                    // The message list is placed in the context before doMigration runs. If it
                    // already holds entries when the sections are added, those entries come first
                    // and a blank line separates them from the first section.
                    _context.putDesignTimeObject(MIGRATOR_MSG_DATA, msgs);

                    infoList = doMigration( _context );
                    
                    List <String> migrationFailed = new ArrayList<String>();
                    List <String> filesNotBackedUp = new ArrayList<String>();
                    List <String> migrationDoneButNotSaved = new ArrayList<String>();
                    List <String> migrationDone = new ArrayList<String>();
                    
                    // Any status other than MIGRATION_DONE or MIGRATION_DONE_BUT_NOT_SAVED counts
                    // as failed, including an info a helper left in MIGRATION_PENDING.
                    for(Iterator iter = infoList.iterator(); iter.hasNext(); ) {
                        MigrationInfo info = (MigrationInfo)iter.next();
                        Node node = info.getNode();
                        URL url = node.getURL();
                        String pathname = URLFileSystem.getPlatformPathName(url);
                        
                        Object status = info.getMigrationStatus();
                        if( status  == MigrationInfo.MIGRATION_DONE )
                        {
                            migrationDone.add(pathname);
                        }
                        else if( status == MigrationInfo.MIGRATION_DONE_BUT_NOT_SAVED )
                        {
                            migrationDoneButNotSaved.add(pathname);
                            
                            // Each failure gets its own message!
                            if( info.hasErrors() )
                            {
                                Iterator<MigrationInfo.ErrorInformation> it = info.getErrors();
                                while( it.hasNext() )
                                {
                                    // Cause lines follow their pathname in the same list. After
                                    // emitMessages adds six spaces, they show eight spaces deep
                                    // under it.
                                    migrationDoneButNotSaved.add("  CAUSE: " + it.next().getMessage());
                                }
                            }
                        }
                        else
                        {
                            migrationFailed.add(pathname);
                        }

                        // This check is independent of the status above, so one file can be listed
                        // both as migrated and as not backed up.
                        if( BACKUPS_ENABLED && (info.getBackupURL() == null) )
                        {
                            filesNotBackedUp.add(pathname);
                        }
                    }
                
                    // Sections appear in this order: failed, not backed up, done but not saved,
                    // done. A section whose list is empty adds nothing, not even its heading.
                    emitMessages( migrationFailed, msgs, 403 );
                    
                    emitMessages( filesNotBackedUp, msgs, 404 );
                    
                    emitMessages( migrationDoneButNotSaved, msgs, 405 );
                    
                    emitMessages( migrationDone, msgs, 406 );
                    
                    displayMessages( msgs );                
                }
                catch( Throwable t )
                {
                    logTimestampedMessage( 409 );
                    // ThreadDeath is passed on so a stopped thread still terminates. Anything else
                    // is printed and swallowed. If doMigration itself threw, infoList stays null
                    // and this method returns null.
                    if( t instanceof ThreadDeath )
                    {
                       throw (ThreadDeath)t;
                    }
                    t.printStackTrace();
                }
                
                // If the failure came after doMigration, the list is still returned, even though
                // the messages were never shown.
                return (infoList != null) ?  (MigrationInfo[])infoList.toArray( new MigrationInfo[infoList.size()] ) : null;
            }
            else
            {
                for( MigrationInfo migrationInfo : infos )
                {
                    migrationInfo.setMigrationStatus( migrationStatusFromUserInput );                    
                }

                return infos;
            }
        }
        finally
        {
            // Runs on every path out of migrate(): early returns, cancellation and exceptions
            // alike.
            postMigrate( infos, _context );
            CompareUtils.setLimit( oldCompareUtilsLimit );
            _context = null;
        }
    }
    
    public TraversableContext getTraversableContext()
    {
        return _context;
    }


    protected void preMigrate( MigrationInfo[] infos,
                               TraversableContext context )
    {
    }
    
    /**
     * I call VCSManager.canCheckOut() on the read-only files of the
     * MigrationInfo's nodes. If this method returns false for any of them, I
     * will not proceed with the migration for any nodes, and instead I will
     * display an information message to the user.
     * @return true if we can migrate the specified nodes, false if a
     * read-only file cannot be checked out.
     */
    protected boolean checkVersioning( MigrationInfo[] infos )
    {
        VCSManager vcs = VCSManager.getVCSManager();
        
        for( MigrationInfo info : infos )
        {
            Node node = info.getNode();
            
            if( node != null )
            {
                URL url = node.getURL();
                
                // Nodes or URLs that are null are skipped. The dialog names only the first file
                // that blocks migration.
                if( (url != null) && URLFileSystem.isReadOnly( url ) && !vcs.canCheckOut( url ) )
                {
                    MessageDialog.information( Ide.getMainWindow(),
                                               IdeArb.format( 510, url.toString() ),
                                               IdeArb.getString( 400 ),
                                               null );
                    return false; 
                }
            }
        }
        
        return true;
    }
    

    protected void postMigrate( MigrationInfo[] infos,
                                TraversableContext context )
    {
    }
    
    /**
     * Section layout: an optional blank separator, then the heading for resourceKey, then each
     * non-null pathname indented six spaces. If every pathname is null, the heading still appears
     * on its own.
     */
    private static void emitMessages(List <String> pathnames, ArrayList msgs, int resourceKey)
    {
        if(! pathnames.isEmpty()) {
            if( !msgs.isEmpty() )
            {
                msgs.add( "" );
            }            
            msgs.add( IdeArb.getString( resourceKey ) );
            
            for(Iterator<String> it = pathnames.iterator();it.hasNext();) {
                String next = it.next();
                if (next != null) {
                    msgs.add( "      " + next );
                }
            }
        }

    }
    

    /**
     * Retrieve the MigrationInfo array for the specified nodes, built by
     * calling getMigrationInfo(Node) for each node in the given array.
     */
    public MigrationInfo[] getMigrationInfos( Node[] nodes )
    {
        List<MigrationInfo> infos = new ArrayList( nodes.length );
        for( Node node : nodes )
        {
            infos.add( getMigrationInfo( node ) );
        }
        
        return infos.toArray( new MigrationInfo[infos.size()] );
    }


    /**
     * Create a List of WizardPage instances, and allow each NodeMigratorHelper
     * to add WizardPage instances of their own to the List, if necessary (i.e,
     * if it must interact with the user). The List that this method returns
     * will be displayed by the Wizard constructed in the invokeWizard() method,
     * if any of the nodes pending migration have the corresponding
     * NodeMigratorHelper representatives.
     */
    public List getPages( MigrationInfo[] infos, TraversableContext context )
    {
        // Map each pending MigrationInfo we received to this migrator.
        Map map = getInfoToMigratorMap( context );
        // Only infos that are still MIGRATION_PENDING end up in the map; mapInfoToMigrator ignores
        // the rest.
        for( MigrationInfo info : infos )
        {
            mapInfoToMigrator( this, info, map );
        }
        
        // We use a Set to quickly determine if we've processed a particular 
        // helper yet.
        Set<NodeMigratorHelper> allHelpersWhosePagesAreRelevant = new HashSet();
        
        // Helpers may be shared by several MigrationInfo's. We therefore
        // eliminate the duplicates, then ask each NodeMigratorHelper for
        // their pages, if any.
        List pages = new ArrayList();
        for( MigrationInfo migrationInfo : infos )
        {
            NodeMigratorHelper[] helpers = migrationInfo.getHelpers();
            // Each distinct helper is asked for pages once, in order of first appearance, and
            // always receives all infos. Distinctness follows the helpers' equals/hashCode.
            for( NodeMigratorHelper helper : helpers )
            {
                if( !allHelpersWhosePagesAreRelevant.contains( helper ) )
                {
                    allHelpersWhosePagesAreRelevant.add( helper );
                    pages.addAll( helper.getPages( infos, context ) );
                }
            }
        }
        
        return pages;
    }


    /**
     * Convenience method to easily migrate one MigrationInfo instance at a
     * time.
     */
    public final MigrationInfo migrate( MigrationInfo info )
    {
        MigrationInfo[] infos = new MigrationInfo[] { info };
        // The returned array is ignored. The status changes are made on the same info object, so
        // infos[0] reflects them even when migrate() returns null.
        migrate( infos );
        return infos[0];
    }


    /**
     * Runs every migrator registered in the context map on the progress bar's runnable, in the
     * order set by NodeMigratorComparator. Only after all of them have run does a single
     * finishMigration pass save the results.
     */
    public List doMigration( final TraversableContext context )
    {
        final List infoList = new ArrayList();
        
        Runnable runnable =
            new Runnable()
            {
                public void run()
                {
                    try
                    {
                        Map map = getInfoToMigratorMap( context );
                        Iterator keys = map.keySet().iterator();
                        while( keys.hasNext() )
                        {
                            // Keys can be other NodeMigrator instances that registered infos in
                            // the same context. Each one migrates its own list.
                            NodeMigrator migrator = (NodeMigrator)keys.next();
                            
                            infoList.addAll(
                              migrator.doMigration( (List)map.get( migrator ),
                                                    context ) );
                        }
                        
                        finishMigration( infoList );
                    }
                    finally
                    {
                        // Done status is set in finally so that waitUntilDone() below returns even
                        // when a migrator throws.
                        _progressBar.setDoneStatus();
                    }
                }
            };

        _progressBar =
            new ProgressBar( Ide.getMainWindow(),
                             IdeArb.getString( 400 ), 
                             runnable, 
                             true );
        // Not cancelable: once started, every pending info goes through its helpers and through
        // finishMigration.
        _progressBar.setCancelable( false );
        _progressBar.start(
          IdeArb.format( 401,
                         Version.NAME_SHORT, Version.VER ),
                             null );
        // Blocks until the runnable has finished, so infoList is complete when it is returned.
        _progressBar.waitUntilDone();
        _progressBar = null;
        return infoList;
    }
   

    public List doMigration( List list, final TraversableContext context )
    {
        // Get a pointer to the targets, so controlled access from here on.
        // Then hand off to the helpers to perform the deed.
        final MigrationInfo[] infos =
            (MigrationInfo[])list.toArray( new MigrationInfo[list.size()] );

        try
        {
            if( BACKUPS_ENABLED )
            {
                // Backups are taken before any helper runs, so each copy holds the file's content
                // from before migration.
                backup( infos );
            }

            for( MigrationInfo info : infos )
            {
                callHelpersMigrate( info, context );
            }

            // Returns the caller's list instance, with the same info objects, now carrying updated
            // statuses.
            return list;
    
        }
        catch( RuntimeException e )
        {
            throw e;
        }
    }


    protected void callHelpersMigrate( MigrationInfo info,
                                       TraversableContext context )
    {
        // Every helper returned for the info runs on it in turn. By default these are all
        // registered helpers, in registration order.
        NodeMigratorHelper[] helpers = getHelpers( info );
        for( NodeMigratorHelper helper : helpers )
        {
            callHelperMigrate( helper, info, context );
        }
    }


    /**
     * Debug reporting, switched on by setting the system property "ide.migration.debug" to "true".
     */
    private static boolean enableReporting =
        Boolean.getBoolean( "ide.migration.debug" );

    protected final void callHelperMigrate( NodeMigratorHelper helper,
                                            MigrationInfo info,
                                            TraversableContext context )
    {
        long start = System.nanoTime();
        // If the helper throws before end is updated, the performance log records a duration of 0.
        long end = start;
        
        try
        {
            MigrationInfo[] infos = new MigrationInfo[] { info };

            // With reporting enabled, remember the state before the helper
            // has its way with the info.
            HashStructure propsBefore = null;
            Workspace ws = null;
            boolean wsDirty = false;

            // The snapshot of shared properties is taken only for DataContainer nodes. It lets the
            // report show whether this helper changed them.
            if( enableReporting &&
                info.getNode() instanceof DataContainer )
            {
                propsBefore = HashStructure.newInstance();
                Node node = info.getNode();
                ((DataContainer)node).getSharedPropertiesOnly().copyTo( propsBefore );

                // For a non-workspace node, the workspace's dirty flag is recorded so the report
                // can catch a helper that dirties the workspace as a side effect.
                if( !(node instanceof Workspace) )
                {
                    Object wso =
                      context.get( "workspace-node-instance" );
                    
                    if( wso != null && wso instanceof Workspace )
                    {
                        ws = (Workspace)wso;
                        wsDirty = ws.isDirty();
                    }
                }
            }

            helper.migrate( infos, context );

            end = System.nanoTime();

            if( propsBefore != null &&
                !propsBefore.equals(
                ((DataContainer)info.getNode()).getSharedPropertiesOnly() ) )
            {
                System.out.println(
                  "[mig.dbg] " + info.getNode().getURL() +
                  " modified by " + helper.getClass() );
            }

            // Reports only a change from clean to dirty made during this helper's run.
            if( ws != null && !wsDirty && ws.isDirty() )
            {
                System.out.println(
                  "[mig.dbg] " + ws.getURL() +
                  " dirtied by " + helper.getClass() +
                  " migrating " + info.getNode().getURL() );
            }

            Node node = info.getNode();
            // The helper's key and version are recorded in the node's properties only after its
            // migrate returned normally, and only when the key is non-null.
            if( node instanceof PropertyStorage )
            {
                PropertyStorage project = (PropertyStorage)info.getNode();
                ProjectVersion projectVersion = new ProjectVersion( project );
                String helperKey = helper.getNodeMigratorHelperKey();
                if( helperKey != null )
                {
                    String helperVersion = helper.getNodeMigratorHelperVersion();
                    projectVersion.addVersion( helperKey, new VersionNumber( helperVersion ) );
                }
            }
        }
        catch( Exception e )
        {
            // A failing helper is printed and swallowed. The remaining helpers still run, and this
            // method leaves the info's status as the helper left it.
            e.printStackTrace();
        }
        finally
        {
            PerformanceLogger.get().log(
              "NodeMigratorHelper.migrate",
              helper.getClass().getName(),
              (end - start) );
        }
    }


    /**
     * Add the specified NodeMigratorHelper to the List of helpers used by this
     * class.
     */
    public final void addHelper( NodeMigratorHelper helper )
    {
        _helpers.add( helper );
    }


    /**
     * Remove the specified NodeMigratorHelper from the List of helpers used by
     * this class.
     */
    public final void removeHelper( NodeMigratorHelper helper )
    {
        _helpers.remove( helper );
    }


    /**
     * Analyze the migration status of the specified MigrationInfo's. If a
     * migration is not possible, an error is shown and that status is
     * returned. If none of them needs migration, MIGRATION_NOT_NEEDED is
     * returned, otherwise MIGRATION_PENDING.
     */
    public MigrationInfo.MigrationStatus checkVersions( MigrationInfo[] infos )
    {
        int count = 0;
        for( MigrationInfo info : infos )
        {
            MigrationInfo.MigrationStatus status = info.getMigrationStatus();

            // The first info that cannot be migrated shows an error and ends the check. Later
            // infos are not examined.
            if( status == MigrationInfo.MIGRATION_NOT_POSSIBLE )
            {
                URL url = info.getNode().getURL();
                String msg =
                  IdeArb.format( 416,
                                 Version.NAME_SHORT,
                                 URLFileSystem.getPlatformPathName( url ),
                                 info.getVersion() );

                MessageDialog.error( SwingUtils.getToplevelWindow(),
                  msg,
                  IdeArb.getString( 415 ),
                  null );
                return status;
            }
            else if( status == MigrationInfo.MIGRATION_NOT_NEEDED )
            {
                count++;
            }
        }

        // If any info has a status other than MIGRATION_NOT_NEEDED, the result is
        // MIGRATION_PENDING. An empty array gives MIGRATION_NOT_NEEDED, because 0 equals 0.
        return (count != infos.length)
                ? MigrationInfo.MIGRATION_PENDING
                : MigrationInfo.MIGRATION_NOT_NEEDED;
    }


    /**
     * Obtain the title to assign to the migration wizard.
     */
    protected abstract String getTitle();


    /**
     * Return the wizard's welcome message.
     */
    protected abstract String getMsg( MigrationInfo[] infos );

    /**
     * Return the wizard's summary message
     */
    protected abstract String getSummaryMsg( MigrationInfo[] infos );


    /**
     * Checks whether the infos need migration and, if so, displays the
     * migration wizard.
     * 
     * @param infos The MigrationInfo's to migrate
     * @param context The shared state containing context-specific data like
     * the MigrationInfo that needs migrating and the context-specific
     * NodeMigratorHelper's that consume those MigrationInfo's.
     * @param pages The list of wizard pages
     * @return the status after all pages have been traversed, or
     * {@code MIGRATION_CANCELED} if the user cancels.
     */
    protected MigrationInfo.MigrationStatus invokeWizard( TraversableContext context, List pages,
                                                          MigrationInfo[] infos )
    {
        // Do we need migration at all? Throw up a dialog if not possible.
        MigrationInfo.MigrationStatus status = checkVersions( infos );

        if( status == MigrationInfo.MIGRATION_PENDING )
        {
            String title = getTitle();
            String welcomeMsg = getMsg( infos );
            String summaryMsg = getSummaryMsg( infos );

            boolean ok =
                MigrationWizard.runWizard( title, welcomeMsg, summaryMsg, context, pages );
            if( !ok )
            {
                // The user canceled the migration, so stop.
                status = MigrationInfo.MIGRATION_CANCELED;
            }
            else
            {
                // The wizard may also have recorded in the context that the
                // user chose not to migrate.
                Boolean canceled = (Boolean)context.get( "user-canceled-migration" );
                // A missing flag counts as "migrate".
                boolean noMigrate = canceled != null ? canceled : false;
                if( noMigrate )
                {
                    status = MigrationInfo.MIGRATION_CANCELED;
                }
            }
        }

        return status;
    }


    public NodeMigratorHelper[] getHelpers()
    {
        // Returns a new array each call. Changing it does not change the registered helpers.
        return (NodeMigratorHelper[])_helpers.toArray( new NodeMigratorHelper[_helpers.size()] );
    }


    /**
     * Retrieve the NodeMigratorHelper's that operate on the specified
     * MigrationInfo instance. This implementation returns all registered
     * helpers.
     * 
     * @return The array of NodeMigratorHelper's. This return value may be
     * empty if no NodeMigratorHelper instances are registered.
     */
    protected NodeMigratorHelper[] getHelpers( MigrationInfo info )
    {
        return getHelpers();
    }


    /**
     * Return the specified Map, used to manage the mapping from NodeMigrator
     * associations to MigrationInfo associations. If the specified Map was not
     * previously set, then it is lazily instantiated.
     */
    protected Map getInfoToMigratorMap( TraversableContext context )
    {
        Map map = (Map)context.find( MIGRATOR_MAP_DATA );
        if( map == null )
        {
            // Keys are ordered, and treated as equal, according to NodeMigratorComparator rather
            // than equals. This ordering decides the order in which migrators run in doMigration.
            map = new TreeMap( new NodeMigratorComparator() );
            context.put( MIGRATOR_MAP_DATA, map );
        }

        return map;
    }


    /**
     * Register the specified NodeMigrator, MigrationInfo tuple under the
     * specified Map
     */
    protected void mapInfoToMigrator( NodeMigrator key, MigrationInfo info,
                                      Map map )
    {
        // Only pending infos are registered. An info already in the migrator's list, by equals, is
        // not added twice.
        if( info.getMigrationStatus() == MigrationInfo.MIGRATION_PENDING )
        {
            List infos = (List)map.get( key );
            if( infos == null )
            {
                infos = new ArrayList( 1 );
                map.put( key, infos );
            }

            if( !infos.contains( info ) )
            {
                infos.add( info );
            }
        }
    }


    /**
     * Examines the infos to determine whether they should be saved. Any node
     * that is still pending migration (and, when backups are enabled, has
     * been backed up) is saved to the file system if it is dirty. After the
     * nodes are saved, the MigrationInfo are set to MIGRATION_DONE
     */
    protected final void finishMigration( List infos )
    {
        int n = infos.size();
        for( int i = 0; i < n; i++ )
        {
            MigrationInfo info = (MigrationInfo)infos.get( i );

            if( info.getMigrationStatus() == MigrationInfo.MIGRATION_PENDING )
            {
                // The status is lowered first. Any skip or exception below leaves
                // MIGRATION_DONE_BUT_NOT_SAVED, and the catch block keeps the remaining infos
                // going.
                info.setMigrationStatus(MigrationInfo.MIGRATION_DONE_BUT_NOT_SAVED);

                // any exception will mean the file can't be saved,
                // so continue with the next one.
                try
                {
                    // With backups enabled, a node whose backup failed or was never made is not
                    // saved.
                    if( !BACKUPS_ENABLED || (info.getBackupURL() != null) )
                    {
                        Node node = info.getNode();
                        if( node.isDirty() )
                        {
                            URL url = node.getURL();
                            // A read-only file is saved only if it can be made writable. Otherwise
                            // the info stays MIGRATION_DONE_BUT_NOT_SAVED.
                            if( !URLFileSystem.isReadOnly( url ) ||
                                URLFileSystem.setReadOnly( url, false ) )
                            {
                                node.save();
                                info.setMigrationStatus( MigrationInfo.MIGRATION_DONE );
                                // The node is closed only after a successful save. If close
                                // throws, the status stays MIGRATION_DONE.
                                node.close();
                            }
                        }
                        else
                        {
                            // A node that is not dirty needs no save and counts as done.
                            info.setMigrationStatus(MigrationInfo.MIGRATION_DONE);
                        }
                    }
                }
                catch( Exception ex )
                {
                }
            }
        }
    }

    /**
     * For all the MigrationInfos passed in, back up their corresponding files
     * on the file system. This method sets the backupURL field in the info object
     *
     * @param infos an array of MigrationInfos
     */
    private void backup( MigrationInfo[] infos )
    {
        for( MigrationInfo info : infos )
        {
            URL url = info.getNode().getURL();
            // Files that do not exist are skipped and keep their backup URL, which makes them show
            // up as not backed up when it is null.
            if (URLFileSystem.exists(url)) {
                URL dir = URLFileSystem.getParent( url );
                String fname = URLFileSystem.getName( url );
                String ext = URLFileSystem.getSuffix( url );
                NameGenerator namegen = new BackupNameGenerator( fname, ext );
                URL backupURL = URLFactory.newUniqueURL( dir, namegen );
                // temporarily set MigrationStatus to IO_ERROR
                // while the copy is made
                MigrationInfo.MigrationStatus oldStatus =
                    updateStatus( info, MigrationInfo.MIGRATION_IO_ERROR );
                try
                {
                    URLFileSystem.copy( url, backupURL );
                    info.setBackupURL( backupURL );
                }
                catch( IOException ioex )
                {
                    info.setBackupURL( null );
                }
                // restore old status
                updateStatus( info, oldStatus );
            }
        }
    }

    /**
     * Sets the status of the info to newStatus.
     *
     * @return the previous status of the info
     */
    private MigrationInfo.MigrationStatus updateStatus( MigrationInfo info,
                                                        MigrationInfo.MigrationStatus newStatus )
    {
        MigrationInfo.MigrationStatus oldStatus = info.getMigrationStatus();
        info.setMigrationStatus( newStatus );
        return oldStatus;
    }

    /**
     * Generates urls of the form <base-name>.ext.bak
     * <p/>
     * if this name exists, then <base-name>.ext.0.bak and so on.
     */
    static class BackupNameGenerator implements NameGenerator
    {
        /**
         * The strings are concatenated as given. With base "app" and extension ".xml", the names
         * are "app.xml.bak", then "app.xml.0.bak", "app.xml.1.bak", and so on.
         */
        private final static String BAK = ".bak";

        private int _counter = 0;
        private String _baseName;
        private String _extension;
        private String _nextName;

        public BackupNameGenerator( String baseName, String extension )
        {
            _baseName = baseName;
            _extension = extension;
            _nextName = _baseName + _extension + BAK;
        }


        public String nextName()
        {
            // Returns the current name, then prepares the next one by using and incrementing the
            // counter.
            String tmp = _nextName;
            _nextName = _baseName + _extension + "." + Integer.toString( _counter++ )
                        + BAK;
            return tmp;
        }
    }


    private void displayMessages( ArrayList msgs )
    {
        // Null entries and entries whose text is "null" are skipped. Empty strings stay and show
        // as blank separator lines.
        final Iterator i = ( msgs != null ) ?  msgs.iterator() : null;

        if( i != null )
        {
            final StringBuffer output = new StringBuffer();
            while( i.hasNext() )
            {
                final Object o = i.next();

                if( o == null )
                {
                    continue;
                }

                final String oString = o.toString();
                
                if( "null".equals(oString) ) {
                    continue;
                }
                output.append(oString);
                output.append( "\n" );
            }

            // With nothing to report, nothing is logged and no dialog is shown.
            if( output.length() > 0 )
            {
                final String outputString = output.toString();

                // We also log these messages to any available log page.
                final LogManager logManager = LogManager.getLogManager();

                if( logManager != null )
                {
                    final LogPage logPage = logManager.getMsgPage();

                    if (logPage != null) {
                        logPage.log (outputString);
                        // A timestamp line follows the message block on the log page.
                        logTimestampedMessage( 408 );
                    }
                }

                // Show the messages unwrapped in a focusable JMultiLineLabel
                // inside a scroll pane, for accessibility.
                final JMultiLineLabel jMultiLabel = new JMultiLineLabel( outputString );
                // Lines are not wrapped, so each pathname stays on one line. The scroll pane and
                // the resizable dialog handle long output.
                jMultiLabel.setTextWrapper( NoWrapper.getTextWrapper() );
                jMultiLabel.setAllowFocus( true );
                AccessibleUtils.updateAccessibleName( jMultiLabel, IdeArb.getString( 400 ), false );
                
                final JScrollPane jScrollPane = new JScrollPane(jMultiLabel);
                jScrollPane.setBorder( BorderFactory.createEmptyBorder() );
                
                final BaseMessageDialog dlg = BaseMessageDialog.createMessageDialogImpl( SwingUtils.getToplevelWindow(),
                                                                                               IdeArb.getString( 400 ),
                                                                                               2 );
                dlg.setDefaultButton( 1 );
                dlg.setHelpTopic( null );
                dlg.setMessage( jScrollPane );
                dlg.setResizable( true );
                dlg.runDialog();
            }
        }
    }

    /**
     * Logs a message, with timestamp, to the log manager.
     * @param key the resource key of the message.
     */
    private static void logTimestampedMessage( final int key )
    {
        // We also log these messages to any available log page.
        final LogManager logManager = LogManager.getLogManager();

        if( logManager != null )
        {
            final LogPage logPage = logManager.getMsgPage();

            if (logPage != null) {
                // The resource text for key receives the current time of day as its argument. A
                // separate newline follows it.
                logPage.log( IdeArb.format( key, getFormattedTimestamp() ) );
                logPage.log("\n");
            }
        }
    }

    /**
     * Retrieves the current time, formatted as a time of day.
     * @return the formatted timestamp.
     */
    private static String getFormattedTimestamp()
    {
        // Uses the default locale's time-of-day format, with no date.
        final DateFormat timeFormatter = DateFormat.getTimeInstance();
        return( timeFormatter.format( new Date() ) );
    }

    
    protected float getWeight()
    {
        return 1.0f;
    }

}
