package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoIndenter;

/**
 * Identity is the type alone, so label and description play no part in equality or hashing.
 */
class ExUnoEnumItem implements IExUnoEnumItem
{
    private String type;
    private String label;
    /**
     * Defaults to the empty string, which hasDescription treats as having no description.
     */
    private String description = "";

    public ExUnoEnumItem(String type, String label)
    {
        this.type = type;
        this.label = label;
    }

    public ExUnoEnumItem(String type, String label, String description)
    {
        this(type, label);
        this.description = description;
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    @Override
    public boolean hasDescription()
    {
        return !"".equals(description);
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    /**
     * Two instances of this class are considered to be equal if they
     * have the same 'type.'
     *
     * @param obj the instance to compare this instance to.
     * @return true if this instance is equivalent to the specified object.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Only ExUnoEnumItem instances compare equal, even though the sets hold IExUnoEnumItem. A
        // null type throws here and in hashCode.
        if(!(obj instanceof ExUnoEnumItem)) return false;
        return ((ExUnoEnumItem) obj).getType().equals(type);
    }

    @Override
    public int hashCode()
    {
        return type.hashCode();
    }

    @Override
    public String toString()
    {
        return toString(0);
    }

    @Override
    public String toString(int spaces)
    {
        String indent = ExUnoIndenter.getIndent(spaces);
        StringBuilder item = new StringBuilder();
        item.append(indent).append("Type:        ").append(type).append("\n");
        item.append(indent).append("Label:       ").append(label);
        if(!"".equals(description))
        {
            item.append("\n").append(indent).append("Description: ").append(description);
        }

        return item.toString();
    }
}
