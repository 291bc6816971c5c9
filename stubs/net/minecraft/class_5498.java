// Stand-in for the game's class_5498 (the camera's perspective). Not the game's code.
package net.minecraft;

public enum class_5498 {
    field_26664(true),  // first person
    field_26665(false); // third person, from behind

    private final boolean firstPerson;

    class_5498(boolean firstPerson) { this.firstPerson = firstPerson; }

    public boolean method_31034() { return firstPerson; }
}
