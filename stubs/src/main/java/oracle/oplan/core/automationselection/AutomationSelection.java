// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.core.automationselection;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatch.system.automation.jaxb.DeploymentSubType;
import oracle.opatch.system.automation.jaxb.DeploymentType;
import oracle.opatch.system.automation.jaxb.Operation;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.oplan.OPlan;

/** The automations of the session and the reading of an automation file's kind. */
public class AutomationSelection {
    /** The session's automations that match all four values. */
    public static List<Automation> selectAutomation(DeploymentType type, DeploymentSubType subType,
        Operation operation, Strategy strategy) {
        List<Automation> found = new ArrayList<Automation>();
        for (Automation a : OPlan.getInstance().getOPlanEnv().getAutomations())
            if (type == a.getDeploymentType() && subType == a.getDeploymentSubType()
                && operation == a.getOperation() && strategy == a.getStrategy())
                found.add(a);
        return found;
    }

    /** Reads the kind of an automation from the attributes of the file's root element. */
    public static Automation URLtoAutomation(URL url) {
        try (InputStream in = url.openStream()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
            Automation a = new Automation();
            a.setDeploymentType(value(DeploymentType.values(), root.getAttribute("deployment-type")));
            a.setDeploymentSubType(value(DeploymentSubType.values(), root.getAttribute("deployment-sub-type")));
            a.setOperation(value(Operation.values(), root.getAttribute("operation")));
            a.setStrategy(value(Strategy.values(), root.getAttribute("strategy")));
            return a;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read automation " + url, e);
        }
    }

    private static <E extends Enum<E>> E value(E[] values, String xml) {
        for (E e : values)
            if (e.toString().equals(xml) || xmlValue(e).equals(xml))
                return e;
        return null;
    }

    private static String xmlValue(Enum<?> e) {
        try {
            return (String) e.getClass().getMethod("value").invoke(e);
        } catch (ReflectiveOperationException x) {
            return e.name();
        }
    }
}
