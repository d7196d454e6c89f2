/*
 * Serves as a JAXB object registry that hands out fresh, empty instances of Bundle and of its
 * nested types, one create method per type.
 */
package oracle.opatch.system.bundle.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The XmlRegistry annotation lets JAXB find these create methods when it builds a context for this
 * package.
 */
@XmlRegistry
public class ObjectFactory 
{
    public ObjectFactory() 
    {
    }

    public Bundle.Fvalue createBundleFvalue() 
    {
        return new Bundle.Fvalue();
    }


    public Bundle.Entities createBundleEntities() 
    {
        return new Bundle.Entities();
    }


    public Bundle.Automation createBundleAutomation() 
    {
        return new Bundle.Automation();
    }


    public Bundle.Entities.Entity createBundleEntitiesEntity() 
    {
        return new Bundle.Entities.Entity();
    }


    /**
     * The nesting goes three levels deep, so Target instances sit inside Entity, which sits inside
     * Entities.
     */
    public Bundle.Entities.Entity.Target createBundleEntitiesEntityTarget() 
    {
        return new Bundle.Entities.Entity.Target();
    }


    public Bundle createBundle() 
    {
        return new Bundle();
    }

}
