// Stand-in for the installer framework's summary page model.
package oracle.install.commons.base.summary;

import java.util.ArrayList;
import java.util.List;

public class Summary
{
  private static final Summary instance = new Summary();

  private final List<Category> categories = new ArrayList<Category>();
  private String title;
  private String description;

  public static Summary getInstance()
  {
    return instance;
  }

  public void clear()
  {
    categories.clear();
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void addCategory(Category category)
  {
    categories.add(category);
  }

  public List<Category> getCategories()
  {
    return categories;
  }

  @Override
  public String toString()
  {
    StringBuilder text = new StringBuilder(title).append(": ").append(description).append('\n');
    for (Category category : categories)
    {
      text.append(category.getDescription()).append('\n');
      for (Variable variable : category.getVariables())
        text.append("  ").append(variable).append('\n');
    }
    return text.toString();
  }
}
