// Stand-in for the installer framework's flow engine: reads a flow config and walks its states, running their actions, views and validators.
package oracle.install.commons.flow;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.install.commons.bean.BeanStoreUtils;
import oracle.install.commons.flow.annotation.UIRef;
import oracle.install.commons.flow.annotation.ViewDef;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.flow.validation.Validator;
import oracle.install.commons.flow.validation.annotation.ValidatorRef;

public class Flow
{
  /** One state of the flow config: its action, view id, validator, routes and title key (title=, else id.name). */
  public static class State
  {
    public final String id;
    final String os;
    final String titleKey;
    final Action action;
    final String viewId;
    final Validator validator;
    final Map<String, String> routes = new HashMap<String, String>();

    State(Element e) throws ReflectiveOperationException
    {
      id = e.getAttribute("id");
      os = e.getAttribute("os");
      titleKey = e.hasAttribute("title") ? e.getAttribute("title") : id + ".name";
      action = e.hasAttribute("action") ? (Action)create(e.getAttribute("action")) : null;
      UIRef ui = action == null ? null : action.getClass().getAnnotation(UIRef.class);
      viewId = e.hasAttribute("view") ? e.getAttribute("view") : ui != null ? ui.value() : null;
      ValidatorRef ref = action == null ? null : action.getClass().getAnnotation(ValidatorRef.class);
      validator = e.hasAttribute("validator") ? (Validator)create(e.getAttribute("validator"))
          : ref != null ? (Validator)ref.value().getDeclaredConstructor().newInstance() : null;
      NodeList list = e.getElementsByTagName("route");
      for (int i = 0; i < list.getLength(); i++)
      {
        Element r = (Element)list.item(i);
        routes.put(r.getAttribute("name"), r.getAttribute("to"));
      }
    }

    public String getViewId()
    {
      return viewId;
    }
  }

  private final Map<String, State> states = new HashMap<String, State>();
  private final String start;
  private final FlowContext context;
  private final Map<String, String> viewClasses = new HashMap<String, String>();
  private final Map<String, View> views = new HashMap<String, View>();
  private Map<String, String> presetValues;

  /** Views are the given classes, by their @ViewDef id; preset values are set on the beans once the first state has run. */
  public Flow(URL config, FlowContext context, List<String> viewClassNames, Map<String, String> presetValues) throws Exception
  {
    this.context = context;
    this.presetValues = presetValues;
    for (String name : viewClassNames)
      viewClasses.put(Class.forName(name).getAnnotation(ViewDef.class).id(), name);
    try (InputStream in = config.openStream())
    {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      start = root.getAttribute("start");
      NodeList list = root.getElementsByTagName("state");
      for (int i = 0; i < list.getLength(); i++)
      {
        State state = new State((Element)list.item(i));
        states.put(state.id, state);
      }
    }
  }

  private static Object create(String className) throws ReflectiveOperationException
  {
    return Class.forName(className).getDeclaredConstructor().newInstance();
  }

  public FlowContext getContext()
  {
    return context;
  }

  public String getStart()
  {
    return start;
  }

  /** Enters a state and runs its action; a state of another platform is passed by its SUCCESS route. */
  public State enter(String id)
  {
    State state = states.get(id);
    if (state == null)
      throw new IllegalStateException("No state " + id + " in the flow");
    if (!state.os.isEmpty() && !System.getProperty("os.name", "").toLowerCase().startsWith(state.os))
      return enter(state.routes.get(Route.SUCCESS.getName()));
    context.getVisitedStates().add(id);
    if (state.action != null)
      state.action.execute(context);
    if (presetValues != null)
    {
      BeanStoreUtils.loadFromStringMap(presetValues, context.getBeans().toArray());
      presetValues = null;
    }
    return state;
  }

  /** The state's view, made once; null if it has none of the application's views. */
  public View getView(State state) throws ReflectiveOperationException
  {
    String className = state.viewId == null ? null : viewClasses.get(state.viewId);
    if (className != null && !views.containsKey(className))
      views.put(className, (View)create(className));
    return className == null ? null : views.get(className);
  }

  /** Runs the state's validator; the validator's collected messages count as failures too. */
  public void validate(State state) throws ValidationException
  {
    if (state.validator == null)
      return;
    state.validator.validate(context);
    List<?> messages = state.validator.getValidationStatusMessages();
    if (messages != null && !messages.isEmpty())
      throw new ValidationException("{0}", new Object[] { messages });
  }

  /** The id of the state the action's route leads to, or null at the end of the flow. */
  public String next(State state)
  {
    Route route = state.action != null ? state.action.transition(context) : Route.SUCCESS;
    return state.routes.get(route.getName());
  }

  /** Walks the flow from its start without views; returns the ids of the states run. */
  public List<String> runSilent() throws ValidationException
  {
    List<String> run = new ArrayList<String>();
    for (String id = start; id != null;)
    {
      State state = enter(id);
      run.add(state.id);
      validate(state);
      id = next(state);
    }
    return run;
  }
}
