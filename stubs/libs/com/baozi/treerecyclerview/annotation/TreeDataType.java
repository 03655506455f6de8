// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview): names the tree item class that shows a data class.
package com.baozi.treerecyclerview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TreeDataType {
    /** The TreeItem class made for each object of the annotated class by ItemHelperFactory. */
    Class<?> iClass();

    /** A field of the data naming its item; ItemHelperFactory here goes by iClass only. */
    String bindField() default "";
}
