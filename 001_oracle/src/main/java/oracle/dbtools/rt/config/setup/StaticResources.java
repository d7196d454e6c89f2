/*
 * Builds a web archive that holds only deployment descriptors. Three templates bundled beside this
 * class are filled in with the static resource location and the context path, then zipped under
 * their own paths. The result is written to a war file named after the context path. execute first
 * defaults and normalizes the context path, then derives the file name from it, and prints a
 * summary message only after the archive has been fully written.
 */
package oracle.dbtools.rt.config.setup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.Files;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.StreamCopy;
import oracle.dbtools.common.util.Template;
import oracle.dbtools.common.util.URLEncoding;
import oracle.dbtools.common.zip.ZipBuilder;
import oracle.dbtools.plugin.api.cmdline.CommandProvider;
import oracle.dbtools.plugin.api.cmdline.annotations.Argument;
import oracle.dbtools.plugin.api.cmdline.annotations.Command;
import oracle.dbtools.plugin.api.cmdline.annotations.Option;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.i18n.annotations.TranslatableText;

/**
 * 
 * Creates a war file containing static resources. 
 * 
 *
 */
@Provides
@Command(
		name="static",
		description=@TranslatableText( type=SetupMessages.class, id=SetupMessages.STATIC_DESCRIPTION ),
		options={
			
		    @Option( name="context-path", description=@TranslatableText( type=SetupMessages.class, id=SetupMessages.STATIC_CONTEXT_PATH ) ),
		},
		arguments={
			@Argument( name="location", description=@TranslatableText( type=SetupMessages.class, id=SetupMessages.STATIC_LOCATION ) ),
		} 
)
public class StaticResources implements CommandProvider {

	/* (non-Javadoc)
	 * @see oracle.dbtools.plugin.api.cmdline.CommandProvider#execute(java.util.Map)
	 */
	@Override
	public void execute( Map<String, Object> values ) throws Exception {
		
		// An unset or empty value falls back to "/i", so a bare static command produces i.war.
		String contextPath = ( String )values.get( "context-path" );
		if( NullOrEmpty.nullOrEmpty( contextPath ) ) {
			contextPath = DEFAULT_CONTEXT_PATH;
		}
		
		// After normalizing, "ords/" becomes "/ords", while "/" becomes the empty string. The
		// templates receive that empty string as it is; only warName swaps it back to "/i" for the
		// file name.
		contextPath = normalizeContextPath( contextPath );
		
		String location = ( String )values.get( "location" );
		
		Map<String, String> params = new HashMap<String,String>();
		params.put( "location" , location );
		params.put( "context-path", contextPath );
		
		ZipBuilder zip = ZipBuilder.builder();
		
		// Each template path doubles as the entry name, so the war's WEB-INF layout mirrors the
		// resource layout. getResourceAsStream resolves these relative names against this class's
		// package.
		for( String path: RESOURCE_PATHS ) {
			String encoded = parse( path, params );
			zip.addEntry( path, StreamCopy.toInputStream( encoded ) );
		}
		
		InputStream zipped = null;
		OutputStream out = null;
		try {
			zipped = zip.build();
			File war = Files.file( warName( contextPath ) );
			out = Files.outputStream( war );
			StreamCopy.drain( zipped, out );
	
			System.out.printf( 
				SetupMessages.format( 
					SetupMessages.STATIC_COMPLETE, 
					war.getCanonicalPath(),
					contextPath, 
					location
				)
			);
		} finally {
			// Runs whether or not building or copying fails, so neither the zip stream nor the
			// output file is left open.
			Closeables.close( zipped, out );
		}
		
	}
	
	private String warName( String contextPath ) {
		
		if( contextPath.isEmpty() ) {
			contextPath = DEFAULT_CONTEXT_PATH;
		}
		
		// Drops the leading slash that normalizeContextPath adds, so "/i" gives "i" and then
		// "i.war".
		contextPath = contextPath.substring( 1 );
		
		return URLEncoding.encode( contextPath ) + ".war";
	}
	
	// Strips every trailing slash and adds one leading slash when it is missing. For example,
	// "a/b//" becomes "/a/b".
	private String normalizeContextPath( String contextPath ) {
		
		while( contextPath.endsWith( "/" ) ) {
			contextPath = contextPath.substring( 0 , contextPath.length() -1 );
		}
		
		if( contextPath.isEmpty() ) {
			return contextPath;
		} else if( contextPath.startsWith( "/" ) ) {
			return contextPath; 
		} else {
			return "/" + contextPath;
		}
		
	}
	
	private String parse( String path, Map<String,String> params ) throws IOException {
		InputStream in = null;
		try {
			in = StaticResources.class.getResourceAsStream( path );
			String template = StreamCopy.string( in );
			Template t = new Template( template );
			return t.encode( params );
		} finally {
			Closeables.close( in );
		} 			
	}
	
	private static final String [] RESOURCE_PATHS = { 
		"WEB-INF/web.xml", "WEB-INF/weblogic.xml", "WEB-INF/sun-web.xml"
	};
	
	private static final String DEFAULT_CONTEXT_PATH = "/i";
	
}
