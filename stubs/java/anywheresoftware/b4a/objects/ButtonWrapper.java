// Stand-in for B4A's ButtonWrapper (Core library) over a Button: only the members this app calls.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
