package app.lego.adapter;

public class BindingCache {

    /**
     * Created once per cache with argument 10; the field itself stays reassignable.
     */
    public b.d.j_2<b.j.e_2> pool = new b.d.j_2<>(10);
}
