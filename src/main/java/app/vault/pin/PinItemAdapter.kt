package app.vault.pin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PinItemBinding
import jsg.vaultcalculator.hidefile.domain.data.ItemEnterPinModel

/** The row of PIN slots: each shows whether its digit was entered. */
class PinItemAdapter(
    private val context: Context,
    private val items: List<ItemEnterPinModel>,
) : RecyclerView.Adapter<PinItemAdapter.Holder>() {

    class Holder(val binding: PinItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(PinItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.image.setImageResource(items[position].getIconRes())
    }

    override fun getItemCount() = items.size
}
