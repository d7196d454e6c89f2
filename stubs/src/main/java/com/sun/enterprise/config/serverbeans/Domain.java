// Stand-in for com.sun.enterprise.config.serverbeans.Domain: the application server's domain configuration.
package com.sun.enterprise.config.serverbeans;

public interface Domain {
   String getName();
}
