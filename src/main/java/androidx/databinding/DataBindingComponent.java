package androidx.databinding;

/**
 * The data-binding compiler normally generates this interface (one getter per class holding
 * non-static @BindingAdapter methods); databinding-runtime refers to it but does not ship it. The
 * app's binding adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
