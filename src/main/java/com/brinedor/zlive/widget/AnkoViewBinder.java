/*
 * Adapts Anko components to MultiType item binders. onCreateViewHolder asks the subclass for a
 * fresh component and builds its view against the parent RecyclerView. onBindViewHolder hands the
 * holder's stored component and the model back to the subclass. Each holder keeps its own
 * component, so a component stays paired with one item view for the holder's life.
 */
package com.brinedor.zlive.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;

public abstract class AnkoViewBinder<Model, Anko extends AnkoComponent<? super ViewGroup>> extends ItemViewBinder<Model, AnkoViewBinder.AnkoViewHolder<Anko>> {
    public abstract void onBindAnko(AnkoViewHolder<Anko> ankoViewHolder, Anko anko, Model model);

    public abstract Anko onCreateAnko();

    @Override
    public void onBindViewHolder(AnkoViewHolder<Anko> holder, Model model) {
        // Every bound item view is set focusable again on each bind, before the subclass runs.
        holder.itemView.setFocusable(true);
        onBindAnko(holder, holder.getComponent(), model);
    }

    @Override
    public AnkoViewHolder<Anko> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The context is tied to the parent without setting content, so the view stays detached
        // until RecyclerView adds it.
        AnkoContext ankoContext = AnkoContext.Companion.create(parent.getContext(), parent, false);
        Anko onCreateAnko = onCreateAnko();
        return new AnkoViewHolder<>(onCreateAnko, ankoContext);
    }

    /**
     * Creates its item view from the component in the constructor and keeps the component for
     * later binds.
     */
    public static class AnkoViewHolder<C extends AnkoComponent<? super ViewGroup>> extends RecyclerView.ViewHolder {
        private final C component;

        public AnkoViewHolder(C component, AnkoContext<? extends ViewGroup> owner) {
            super(component.createView(owner));
            this.component = component;
        }

        public final C getComponent() {
            return this.component;
        }
    }
}
