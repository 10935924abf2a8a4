/*
 * Lets the player choose which question from Questions.all is stored as the selection in
 * ClientQuestionState. The setup step builds one centred 240x18 button per question, stacked with
 * a 2-pixel gap, and prefixes the current selection's label with "> ". Pressing a button stores
 * that question's id through ClientQuestionState.select and then runs the screen's dismissal
 * method. The selection is read only when the buttons are built.
 */
package net.talvito.hahueuh.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.talvito.hahueuh.Questions;
import net.talvito.hahueuh.network.ClientQuestionState;

/**
 * Lists the available questions as buttons, marking the one currently selected.
 * Choosing one selects it and closes the screen.
 */
public class QuestionSelectScreen extends Screen {

    private static final int ROW_W = 240;
    private static final int ROW_H = 18;
    private static final int GAP = 2;

    public QuestionSelectScreen() {
        super(Component.m_237115_("hahueuh.screen.question_select"));
    }

    public static void open() {
        Minecraft.m_91087_().m_91152_(new QuestionSelectScreen());
    }

    @Override
    protected void m_7856_() {
        List<Questions.Question> questions = Questions.all();
        // Each row takes 20 pixels, so 5 questions need 100.
        int totalHeight = questions.size() * (ROW_H + GAP);
        // The block is centred on half of f_96544_ but never starts above 30, which keeps it clear
        // of the title drawn at 12. For example, with 240 there and 5 questions, y = max(30, 120 -
        // 50) = 70.
        int y = Math.max(30, this.f_96544_ / 2 - totalHeight / 2);
        for (int i = 0; i < questions.size(); i++) {
            Questions.Question question = questions.get(i);
            // equals is called on the question's id, so a null selection simply marks no row.
            boolean selected = question.id().equals(ClientQuestionState.selected());
            Component label = Component.m_237115_(question.translationKey());
            if (selected) {
                label = Component.m_237113_("> ").m_7220_(label);
            }
            Button button = Button.m_253074_(label, b -> {
                        // The lambda captures this iteration's question, so each button stores its
                        // own id.
                        ClientQuestionState.select(question.id());
                        this.m_7379_();
                    })
                    .m_252987_(this.f_96543_ / 2 - ROW_W / 2, y + i * (ROW_H + GAP), ROW_W, ROW_H)
                    .m_253136_();
            this.m_142416_(button);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
